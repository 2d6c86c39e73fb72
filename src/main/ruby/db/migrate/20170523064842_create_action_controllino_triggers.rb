class CreateActionControllinoTriggers < ActiveRecord::Migration
  def change
    create_table :action_controllino_triggers do |t|
      t.references :predefined_hint, index: true
      t.references :controllino_in_out, index: true
      t.boolean :state, default: true

      t.timestamps null: false
    end
  end
end
