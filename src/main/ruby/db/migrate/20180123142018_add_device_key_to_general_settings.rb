class AddDeviceKeyToGeneralSettings < ActiveRecord::Migration
  def change
    add_column :general_settings, :device_key, :string
  end
end
