class AddUserIdToBookingKits < ActiveRecord::Migration
  def change
    add_reference :booking_kits, :user, index: true
  end
end
