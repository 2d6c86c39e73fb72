class SetTimeBasedActionTriggerTypeToTimeBasedActions < ActiveRecord::Migration
  def up
    execute "UPDATE predefined_hints SET action_trigger_type_id = (SELECT id FROM action_trigger_types WHERE name = 'Time based') " \
            "WHERE hint_trigger_id IN (SELECT id FROM hint_triggers WHERE name = 'Time')"
  end

  def down
  end
end
