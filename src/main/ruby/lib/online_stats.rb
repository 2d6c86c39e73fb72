require 'net/http'

# Sends each user's device statistics to the online stats server (ENV['ONLINE_STATS_URL']) when the
# user's general settings enable online stats, identified by their device key, and records when.
class OnlineStats
  STATISTICS = %w(name games_won games_lost total_game_time total_games).freeze

  def self.send_all
    GeneralSetting.where(online_stats_enabled: true).each { |settings| new(settings).send_stats }
  end

  def initialize(settings)
    @settings = settings
  end

  def payload
    devices = Device.where(user_id: @settings.user_id).map { |device| device.attributes.slice(*STATISTICS) }
    { device_key: @settings.device_key, room_name: @settings.room_name, devices: devices }
  end

  def send_stats
    response = Net::HTTP.post(URI(ENV['ONLINE_STATS_URL']), payload.to_json, 'Content-Type' => 'application/json')
    raise "answered #{response.code}" unless response.is_a?(Net::HTTPSuccess)
    @settings.update_column(:last_online_stats_update, Time.current)
  rescue StandardError => e
    Rails.logger.warn("Online stats not sent for user #{@settings.user_id}: #{e.message}")
  end
end
