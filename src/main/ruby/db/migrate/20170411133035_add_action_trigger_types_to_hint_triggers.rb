class AddActionTriggerTypesToHintTriggers < ActiveRecord::Migration
  def up
    execute "UPDATE hint_triggers SET action_trigger_type_id = (SELECT id FROM action_trigger_types WHERE name = 'Time based') WHERE name = 'Time'"
    execute "UPDATE hint_triggers SET action_trigger_type_id = (SELECT id FROM action_trigger_types WHERE name = 'Game state') WHERE name <> 'Time'"
  end

  def down
    execute 'UPDATE hint_triggers SET action_trigger_type_id = NULL'
  end
end
