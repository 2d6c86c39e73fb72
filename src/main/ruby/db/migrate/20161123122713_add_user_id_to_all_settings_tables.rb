class AddUserIdToAllSettingsTables < ActiveRecord::Migration
  TABLES = %i(general_settings sound_settings screen_settings certificate_settings
              details_form_fields camera_views predefined_hints games)

  def change
    TABLES.each { |table| add_reference table, :user, index: true }
  end
end
