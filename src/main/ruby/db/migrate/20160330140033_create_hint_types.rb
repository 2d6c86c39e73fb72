class CreateHintTypes < ActiveRecord::Migration
  def change
    create_table :hint_types do |t|
      t.string :name

      t.timestamps null: false
    end
  end
end
