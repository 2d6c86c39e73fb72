# Stand-in for the licence server: refuses every activation and validation
# (403, {"valid":false,"reason":...}). Alone, on a port for ENV['LICENSE_SERVER_URL']:
#   java -cp target/classes:$CP org.jruby.Main stubs/license_server.rb 3001
require_relative 'loopback_server'
require 'json'

class LicenseServer < LoopbackServer
  REFUSAL = { valid: false, reason: 'The licence server refused the key' }.to_json

  def initialize(port = 0, echo: false)
    super(port, status: 403, body: REFUSAL, echo: echo)
  end
end

LicenseServer.run(3001) if $PROGRAM_NAME == __FILE__
