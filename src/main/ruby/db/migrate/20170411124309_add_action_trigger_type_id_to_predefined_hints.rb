class AddActionTriggerTypeIdToPredefinedHints < ActiveRecord::Migration
  def change
    add_reference :predefined_hints, :action_trigger_type, index: true
  end
end
