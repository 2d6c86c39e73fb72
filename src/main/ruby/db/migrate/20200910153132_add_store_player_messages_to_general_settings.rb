class AddStorePlayerMessagesToGeneralSettings < ActiveRecord::Migration
  def change
    add_column :general_settings, :store_player_messages, :boolean, default: false
  end
end
