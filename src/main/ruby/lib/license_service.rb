require 'net/http'
require 'json'

# The licence check. licensed? is the one answer the guard asks: this machine holds a stored key that
# LicenseSecurity verifies for it and that the licence server (ENV['LICENSE_SERVER_URL']) accepts.
# activate(key) asks the server to activate a key for this machine and keeps it only when accepted.
class LicenseService
  def self.licensed?
    license = LicenseRepository.load
    license.key.present? && LicenseSecurity.valid?(license.key, LicenseMachine.id) &&
      ask_server('validate', license.key)['valid'] == true
  end

  def self.status
    LicenseRepository.load.as_json.merge('machine_id' => LicenseMachine.id, 'licensed' => licensed?)
  end

  def self.activate(key)
    license = License.new(key: key, machine_id: LicenseMachine.id, checked_at: Time.now.utc)
    answer = ask_server('activate', key)
    if answer['valid'] != true
      license.refuse(answer['reason'].presence || 'Refused by the licence server')
    elsif !LicenseSecurity.valid?(key, license.machine_id)
      license.refuse('The key is not valid for this machine')
    else
      license.state = 'active'
      LicenseRepository.save(license)
    end
    license
  end

  # POSTs the key and machine id to the server's /activate or /validate; anything but a 2xx answer
  # with "valid": true (or no answer) is a refusal.
  def self.ask_server(action, key)
    uri = URI.parse("#{ENV['LICENSE_SERVER_URL'].to_s.chomp('/')}/#{action}")
    response = Net::HTTP.start(uri.host, uri.port, open_timeout: 5, read_timeout: 10) do |http|
      http.post(uri.path, { key: key, machine_id: LicenseMachine.id }.to_json, 'Content-Type' => 'application/json')
    end
    answer = JSON.parse(response.body.presence || '{}')
    answer.merge('valid' => response.is_a?(Net::HTTPSuccess) && answer['valid'] == true)
  rescue StandardError => e
    Rails.logger.warn "Licence server not reached at #{uri}: #{e.message}"
    { 'valid' => false, 'reason' => 'The licence server could not be reached' }
  end
end
