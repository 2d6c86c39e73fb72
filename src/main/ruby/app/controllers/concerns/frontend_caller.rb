require 'net/http'

# Calls out to the room's front end, at ENV['FRONTEND_URL'] (config/initializers/env_variables):
# posts JSON to one of its paths.
module FrontendCaller
  extend ActiveSupport::Concern

  # true when the front end took it; false when it is off or refused it
  def call_frontend(path, payload)
    uri = URI.parse("#{ENV['FRONTEND_URL'].to_s.chomp('/')}#{path}")
    response = Net::HTTP.start(uri.host, uri.port, open_timeout: 2, read_timeout: 5) do |http|
      http.post(uri.path, payload.to_json, 'Content-Type' => 'application/json')
    end
    response.is_a?(Net::HTTPSuccess)
  rescue StandardError => e
    Rails.logger.warn "Front end not reached at #{uri}: #{e.message}"
    false
  end
end
