class AddManuallyAddedTimeToGames < ActiveRecord::Migration
  def change
    add_column :games, :manually_added_time, :integer, default: 0
  end
end
