class CreateSettingsImportProcesses < ActiveRecord::Migration
  def change
    create_table :settings_import_processes do |t|
      t.references :user, index: true
      t.string :status
      t.text :message

      t.timestamps null: false
    end
  end
end
