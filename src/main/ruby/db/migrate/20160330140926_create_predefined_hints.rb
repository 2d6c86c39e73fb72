class CreatePredefinedHints < ActiveRecord::Migration
  def change
    create_table :predefined_hints do |t|
      t.string :name
      t.references :hint_type, index: true
      t.references :hint_trigger, index: true
      t.references :hint_interaction_type, index: true
      t.references :language, index: true
      t.integer :trigger_time

      t.timestamps null: false
    end
  end
end
