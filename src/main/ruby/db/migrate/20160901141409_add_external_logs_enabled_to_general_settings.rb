class AddExternalLogsEnabledToGeneralSettings < ActiveRecord::Migration
  def change
    add_column :general_settings, :external_logs_enabled, :boolean, default: false
  end
end
