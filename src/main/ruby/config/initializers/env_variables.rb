# Addresses of the servers the back end talks to; set them in the environment to point elsewhere.
ENV['LICENSE_SERVER_URL'] ||= 'http://localhost:3001'
ENV['ONLINE_STATS_URL'] ||= 'http://localhost:3002'
ENV['ONLINE_STATS_INTERVAL'] ||= '1h' # how often the scheduler sends online stats
ENV['FRONTEND_URL'] ||= 'http://localhost:3000'
