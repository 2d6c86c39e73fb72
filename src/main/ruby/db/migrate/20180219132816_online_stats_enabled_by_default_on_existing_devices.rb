class OnlineStatsEnabledByDefaultOnExistingDevices < ActiveRecord::Migration
  def up
    execute "UPDATE general_settings SET online_stats_enabled = #{quote(true)}"
  end

  def down
  end
end
