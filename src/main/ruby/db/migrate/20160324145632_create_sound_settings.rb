class CreateSoundSettings < ActiveRecord::Migration
  def change
    create_table :sound_settings do |t|
      t.references :setting, index: true
      t.integer :hint_sound_volume, default: 100
      t.integer :music_volume, default: 50

      t.timestamps null: false
    end
  end
end
