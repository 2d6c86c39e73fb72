# The base of the stand-ins for the servers the back end talks to: a tiny HTTP server on a loopback
# port (com.sun.net.httpserver.HttpServer) that keeps each request it gets and answers every one
# with the same status and body. Alone (`org.jruby.Main stubs/<server>.rb PORT`) it prints them.
require 'java'

class LoopbackServer
  attr_reader :received

  def initialize(port = 0, status: 200, body: '', echo: false)
    @received = []
    @server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress.new('127.0.0.1', port), 0)
    @server.createContext('/') do |exchange|
      request = String.from_java_bytes(exchange.getRequestBody.readAllBytes)
      @received << { 'path' => exchange.getRequestURI.to_s, 'body' => request }
      puts "#{exchange.getRequestMethod} #{exchange.getRequestURI} #{request}" if echo
      answer = body.to_java_bytes
      exchange.getResponseHeaders.add('Content-Type', 'application/json') unless body.empty?
      exchange.sendResponseHeaders(status, body.empty? ? -1 : answer.length)
      exchange.getResponseBody.write(answer)
      exchange.close
    end
    @server.start
  end

  def url
    "http://127.0.0.1:#{@server.getAddress.getPort}"
  end

  def stop
    @server.stop(0)
  end

  def self.run(default_port)
    $stdout.sync = true
    puts "#{name} stand-in at #{new(ARGV.fetch(0, default_port).to_i, echo: true).url}"
    sleep
  end
end
