class AddActionTriggerTypeIdToHintTriggers < ActiveRecord::Migration
  def change
    add_reference :hint_triggers, :action_trigger_type, index: true
  end
end
