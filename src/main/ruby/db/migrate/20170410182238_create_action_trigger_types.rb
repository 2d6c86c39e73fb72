class CreateActionTriggerTypes < ActiveRecord::Migration
  def change
    create_table :action_trigger_types do |t|
      t.string :name

      t.timestamps null: false
    end
  end
end
