class RemoveOriginalIdFromGames < ActiveRecord::Migration
  def change
    remove_column :games, :original_id, :integer
  end
end
