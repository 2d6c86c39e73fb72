class SetGameStateTriggerTypeToHintsWithHintTriggerAssociations < ActiveRecord::Migration
  def up
    execute "UPDATE predefined_hints SET action_trigger_type_id = (SELECT id FROM action_trigger_types WHERE name = 'Game state') " \
            "WHERE hint_trigger_id IS NOT NULL"
  end

  def down
  end
end
