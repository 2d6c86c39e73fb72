class PutEnabledColumnsOnEachTable < ActiveRecord::Migration
  TABLES = %w(sound_settings screen_settings certificate_settings)

  # Each settings table gets its own enabled flag; the flags of system_settings go with it.
  def up
    TABLES.each { |table| add_column table, :enabled, :boolean, default: true }
    drop_table :system_settings
  end

  def down
    create_table :system_settings do |t|
      t.references :setting, index: true
      t.boolean :sound_enabled, default: true
      t.boolean :screen_enabled, default: true
      t.boolean :certificate_enabled, default: true

      t.timestamps null: false
    end
    TABLES.each { |table| remove_column table, :enabled }
  end
end
