class AddHintFontFamilyToScreenSettings < ActiveRecord::Migration
  def change
    add_column :screen_settings, :hint_font_family, :string, default: 'Arial'
  end
end
