class AddHintsToGames < ActiveRecord::Migration
  def change
    add_column :games, :hints, :text
  end
end
