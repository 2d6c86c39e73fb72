class SetRoomEventTriggerForCorrespondingHints < ActiveRecord::Migration
  # hints with a room event trigger are room event actions, whatever hint trigger they kept
  def up
    execute "UPDATE predefined_hints SET action_trigger_type_id = (SELECT id FROM action_trigger_types WHERE name = 'Room event'), hint_trigger_id = NULL " \
            "WHERE room_event_trigger_id IS NOT NULL"
  end

  def down
  end
end
