class AddTimerFontFamilyToScreenSettings < ActiveRecord::Migration
  def change
    add_column :screen_settings, :timer_font_family, :string, default: 'Arial'
  end
end
