class AddLastOnlineStatsUpdateToGeneralSettings < ActiveRecord::Migration
  def change
    add_column :general_settings, :last_online_stats_update, :datetime
  end
end
