class AddOnlineStatsEnabledToGeneralSettings < ActiveRecord::Migration
  def change
    add_column :general_settings, :online_stats_enabled, :boolean, default: false
  end
end
