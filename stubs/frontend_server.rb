# Stand-in for the room's front end, the server that FrontendCaller posts to: answers 200 and keeps
# each request it gets. Alone, on a port for ENV['FRONTEND_URL']:
#   java -cp target/classes:$CP org.jruby.Main stubs/frontend_server.rb 3000
require_relative 'loopback_server'

class FrontendServer < LoopbackServer
end

FrontendServer.run(3000) if $PROGRAM_NAME == __FILE__
