class AddDisplayPlayerMessagesToDevices < ActiveRecord::Migration
  def change
    add_column :devices, :display_player_messages, :boolean, default: true
  end
end
