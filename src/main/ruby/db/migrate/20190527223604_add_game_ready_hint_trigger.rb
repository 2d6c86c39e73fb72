class AddGameReadyHintTrigger < ActiveRecord::Migration
  def up
    execute "INSERT INTO hint_triggers (name, action_trigger_type_id, created_at, updated_at) " \
            "SELECT 'Game ready', (SELECT id FROM action_trigger_types WHERE name = 'Game state'), CURRENT_TIMESTAMP, CURRENT_TIMESTAMP " \
            "WHERE NOT EXISTS (SELECT 1 FROM hint_triggers WHERE name = 'Game ready')"
  end

  def down
    execute "DELETE FROM hint_triggers WHERE name = 'Game ready'"
  end
end
