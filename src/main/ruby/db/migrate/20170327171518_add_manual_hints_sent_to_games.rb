class AddManualHintsSentToGames < ActiveRecord::Migration
  def change
    add_column :games, :manual_hints_sent, :integer, default: 0
  end
end
