class AddHintBackgroundColorToScreenSettings < ActiveRecord::Migration
  def change
    add_column :screen_settings, :hint_background_color, :string, default: '#000000'
  end
end
