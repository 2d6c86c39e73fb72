class AddPrepareGameHintTrigger < ActiveRecord::Migration
  def up
    execute "INSERT INTO hint_triggers (name, action_trigger_type_id, created_at, updated_at) " \
            "SELECT 'Prepare game', (SELECT id FROM action_trigger_types WHERE name = 'Game state'), CURRENT_TIMESTAMP, CURRENT_TIMESTAMP " \
            "WHERE NOT EXISTS (SELECT 1 FROM hint_triggers WHERE name = 'Prepare game')"
  end

  def down
    execute "DELETE FROM hint_triggers WHERE name = 'Prepare game'"
  end
end
