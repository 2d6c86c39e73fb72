class AddTotalGamesToDevices < ActiveRecord::Migration
  def change
    add_column :devices, :total_games, :integer, default: 0
  end
end
