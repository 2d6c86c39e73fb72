class RemoveOutgoingRoomEventHintType < ActiveRecord::Migration
  def up
    execute "DELETE FROM predefined_hints WHERE hint_type_id IN (SELECT id FROM hint_types WHERE name = 'Outgoing room event')"
    execute "DELETE FROM hint_types WHERE name = 'Outgoing room event'"
  end

  def down
    execute "INSERT INTO hint_types (name, created_at, updated_at) VALUES ('Outgoing room event', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP)"
  end
end
