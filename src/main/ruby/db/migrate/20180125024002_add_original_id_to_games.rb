class AddOriginalIdToGames < ActiveRecord::Migration
  def change
    add_column :games, :original_id, :integer
  end
end
