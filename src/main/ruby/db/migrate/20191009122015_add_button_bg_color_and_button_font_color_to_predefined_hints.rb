class AddButtonBgColorAndButtonFontColorToPredefinedHints < ActiveRecord::Migration
  def change
    add_column :predefined_hints, :button_bg_color, :string
    add_column :predefined_hints, :button_font_color, :string
  end
end
