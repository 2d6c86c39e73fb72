class AddDisplayCustomStatFieldInPlayerScreenToScreenSettings < ActiveRecord::Migration
  def change
    add_column :screen_settings, :display_custom_stat_field_in_player_screen, :boolean, default: false
  end
end
