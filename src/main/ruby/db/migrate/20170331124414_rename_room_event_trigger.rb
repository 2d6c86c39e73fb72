class RenameRoomEventTrigger < ActiveRecord::Migration
  def change
    rename_column :predefined_hints, :room_event_trigger, :room_event_trigger_id
  end
end
