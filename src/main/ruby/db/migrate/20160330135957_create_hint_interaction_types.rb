class CreateHintInteractionTypes < ActiveRecord::Migration
  def change
    create_table :hint_interaction_types do |t|
      t.string :name

      t.timestamps null: false
    end
  end
end
