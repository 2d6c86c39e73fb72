class ChangeGeneralSettingsOnlineStatsEnabledDefaultValueToTrue < ActiveRecord::Migration
  def up
    change_column_default :general_settings, :online_stats_enabled, true
  end

  def down
    change_column_default :general_settings, :online_stats_enabled, false
  end
end
