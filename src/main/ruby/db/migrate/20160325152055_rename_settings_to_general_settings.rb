class RenameSettingsToGeneralSettings < ActiveRecord::Migration
  def change
    rename_table :settings, :general_settings
  end
end
