class CreateDetailsFormFields < ActiveRecord::Migration
  def change
    create_table :details_form_fields do |t|
      t.string :name
      t.integer :position
      t.boolean :enabled, default: true
      t.boolean :required, default: false

      t.timestamps null: false
    end
  end
end
