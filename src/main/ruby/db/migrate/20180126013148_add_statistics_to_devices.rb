class AddStatisticsToDevices < ActiveRecord::Migration
  def change
    add_column :devices, :games_won, :integer, default: 0
    add_column :devices, :games_lost, :integer, default: 0
    add_column :devices, :total_game_time, :integer, default: 0
  end
end
