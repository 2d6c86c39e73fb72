class AddPlus30SecsClicksAndMinus30SecsClicksToGames < ActiveRecord::Migration
  def change
    add_column :games, :plus_30_secs_clicks, :integer, default: 0
    add_column :games, :minus_30_secs_clicks, :integer, default: 0
  end
end
