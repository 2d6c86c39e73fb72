class AddAutoStartDelayToGeneralSettings < ActiveRecord::Migration
  def change
    add_column :general_settings, :auto_start_delay, :integer, default: 0
  end
end
