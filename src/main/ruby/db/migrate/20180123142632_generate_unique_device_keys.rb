require 'securerandom'

class GenerateUniqueDeviceKeys < ActiveRecord::Migration
  def up
    select_all('SELECT id FROM general_settings WHERE device_key IS NULL').each do |row|
      execute "UPDATE general_settings SET device_key = '#{SecureRandom.uuid}' WHERE id = #{row['id']}"
    end
  end

  def down
  end
end
