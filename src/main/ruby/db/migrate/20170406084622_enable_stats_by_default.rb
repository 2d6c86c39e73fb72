class EnableStatsByDefault < ActiveRecord::Migration
  def up
    change_column_default :general_settings, :stats_enabled, true
    execute "UPDATE general_settings SET stats_enabled = #{quote(true)}"
  end

  def down
    change_column_default :general_settings, :stats_enabled, false
  end
end
