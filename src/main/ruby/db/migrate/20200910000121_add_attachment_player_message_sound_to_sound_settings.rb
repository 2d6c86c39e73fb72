class AddAttachmentPlayerMessageSoundToSoundSettings < ActiveRecord::Migration
  def up
    add_attachment :sound_settings, :player_message_sound
  end

  def down
    remove_attachment :sound_settings, :player_message_sound
  end
end
