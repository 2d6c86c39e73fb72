class CreateHintTriggers < ActiveRecord::Migration
  def change
    create_table :hint_triggers do |t|
      t.string :name
      t.references :hint_type, index: true

      t.timestamps null: false
    end
  end
end
