class CreateRoomEventTriggers < ActiveRecord::Migration
  def change
    create_table :room_event_triggers do |t|
      t.string :name

      t.timestamps null: false
    end
  end
end
