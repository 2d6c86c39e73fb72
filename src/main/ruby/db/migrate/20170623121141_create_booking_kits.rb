class CreateBookingKits < ActiveRecord::Migration
  def change
    create_table :booking_kits do |t|
      t.string :name
      t.string :url

      t.timestamps null: false
    end
  end
end
