class RemoveHintTypeIdFromHintTriggers < ActiveRecord::Migration
  def change
    remove_reference :hint_triggers, :hint_type, index: true
  end
end
