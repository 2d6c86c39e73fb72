class AddBookingKitEnabledToGeneralSettings < ActiveRecord::Migration
  def change
    add_column :general_settings, :booking_kit_enabled, :boolean, default: false
  end
end
