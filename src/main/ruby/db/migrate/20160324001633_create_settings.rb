class CreateSettings < ActiveRecord::Migration
  def change
    create_table :settings do |t|
      t.string :room_name
      t.integer :game_duration, default: 60
      t.boolean :stats_enabled, default: false

      t.timestamps null: false
    end
  end
end
