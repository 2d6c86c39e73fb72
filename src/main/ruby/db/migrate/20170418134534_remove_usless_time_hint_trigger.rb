class RemoveUslessTimeHintTrigger < ActiveRecord::Migration
  # time based actions have their own action trigger type now
  def up
    execute "UPDATE predefined_hints SET hint_trigger_id = NULL " \
            "WHERE hint_trigger_id IN (SELECT id FROM hint_triggers WHERE name = 'Time')"
    execute "DELETE FROM hint_triggers WHERE name = 'Time'"
  end

  def down
    execute "INSERT INTO hint_triggers (name, action_trigger_type_id, created_at, updated_at) " \
            "SELECT 'Time', id, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP FROM action_trigger_types WHERE name = 'Time based'"
  end
end
