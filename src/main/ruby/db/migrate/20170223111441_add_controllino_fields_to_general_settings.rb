class AddControllinoFieldsToGeneralSettings < ActiveRecord::Migration
  def change
    add_column :general_settings, :controllino_enabled, :boolean, default: false
    add_column :general_settings, :controllino_ip, :string
    add_column :general_settings, :controllino_type, :string
  end
end
