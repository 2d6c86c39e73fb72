class AddThemeToGeneralSettings < ActiveRecord::Migration
  def change
    add_column :general_settings, :theme, :string, default: 'dark'
  end
end
