class CreateSystemSettings < ActiveRecord::Migration
  def change
    create_table :system_settings do |t|
      t.references :setting, index: true
      t.boolean :sound_enabled, default: true
      t.boolean :screen_enabled, default: true
      t.boolean :certificate_enabled, default: true

      t.timestamps null: false
    end
  end
end
