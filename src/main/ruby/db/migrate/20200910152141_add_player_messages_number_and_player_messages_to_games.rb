class AddPlayerMessagesNumberAndPlayerMessagesToGames < ActiveRecord::Migration
  def change
    add_column :games, :player_messages_number, :integer, default: 0
    add_column :games, :player_messages, :text
  end
end
