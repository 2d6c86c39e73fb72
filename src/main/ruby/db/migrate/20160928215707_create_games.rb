class CreateGames < ActiveRecord::Migration
  def change
    create_table :games do |t|
      t.string :start_time
      t.string :end_time
      t.string :game_time

      t.timestamps null: false
    end
  end
end
