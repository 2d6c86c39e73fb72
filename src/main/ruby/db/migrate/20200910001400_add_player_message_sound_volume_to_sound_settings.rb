class AddPlayerMessageSoundVolumeToSoundSettings < ActiveRecord::Migration
  def change
    add_column :sound_settings, :player_message_sound_volume, :integer, default: 100
  end
end
