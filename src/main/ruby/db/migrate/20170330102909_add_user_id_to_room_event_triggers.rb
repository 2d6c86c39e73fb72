class AddUserIdToRoomEventTriggers < ActiveRecord::Migration
  def change
    add_reference :room_event_triggers, :user, index: true
  end
end
