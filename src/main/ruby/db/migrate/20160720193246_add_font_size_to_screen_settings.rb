class AddFontSizeToScreenSettings < ActiveRecord::Migration
  def change
    add_column :screen_settings, :font_size, :integer, default: 150
  end
end
