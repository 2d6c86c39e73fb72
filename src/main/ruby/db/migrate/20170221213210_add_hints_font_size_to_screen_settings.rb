class AddHintsFontSizeToScreenSettings < ActiveRecord::Migration
  def change
    add_column :screen_settings, :hints_font_size, :integer, default: 40
  end
end
