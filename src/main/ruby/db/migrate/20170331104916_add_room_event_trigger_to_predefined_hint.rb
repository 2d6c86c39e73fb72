class AddRoomEventTriggerToPredefinedHint < ActiveRecord::Migration
  def change
    add_column :predefined_hints, :room_event_trigger, :integer
  end
end
