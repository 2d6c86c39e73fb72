require 'rufus-scheduler'

# Online stats: sends the devices' statistics to the online stats server every
# ONLINE_STATS_INTERVAL (1h), for the users whose general settings enable online stats.
scheduler = Rufus::Scheduler.singleton

scheduler.every ENV['ONLINE_STATS_INTERVAL'] do
  OnlineStats.send_all
end
