class AddDeviceIdToGames < ActiveRecord::Migration
  def change
    add_reference :games, :device, index: true
  end
end
