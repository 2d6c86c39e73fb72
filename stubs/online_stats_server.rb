# Stand-in for the online stats server: answers every request with 200 and keeps what was sent,
# so a test or a try can read what arrived. Alone, on a port for ENV['ONLINE_STATS_URL']:
#   java -cp target/classes:$CP org.jruby.Main stubs/online_stats_server.rb 3002
require_relative 'loopback_server'

class OnlineStatsServer < LoopbackServer
  def url
    "#{super}/stats"
  end
end

OnlineStatsServer.run(3002) if $PROGRAM_NAME == __FILE__
