class AddBehindTimerToGeneralSetting < ActiveRecord::Migration
  def change
    add_column :general_settings, :behind_timer, :boolean, default: false
  end
end
