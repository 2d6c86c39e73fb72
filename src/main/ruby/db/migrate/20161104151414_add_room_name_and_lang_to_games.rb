class AddRoomNameAndLangToGames < ActiveRecord::Migration
  def change
    add_column :games, :room_name, :string
    add_column :games, :lang, :string
  end
end
