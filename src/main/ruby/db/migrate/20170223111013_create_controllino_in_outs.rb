class CreateControllinoInOuts < ActiveRecord::Migration
  def change
    create_table :controllino_in_outs do |t|
      t.references :user, index: true
      t.string :name
      t.string :pin
      t.string :type

      t.timestamps null: false
    end
  end
end
