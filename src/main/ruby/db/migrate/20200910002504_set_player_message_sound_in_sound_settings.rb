class SetPlayerMessageSoundInSoundSettings < ActiveRecord::Migration
  # settings without a player message sound get the built-in one
  def up
    execute "UPDATE sound_settings SET player_message_sound_file_name = 'player_message.mp3', " \
            "player_message_sound_content_type = 'audio/mpeg', player_message_sound_updated_at = CURRENT_TIMESTAMP " \
            "WHERE player_message_sound_file_name IS NULL"
  end

  def down
    execute "UPDATE sound_settings SET player_message_sound_file_name = NULL, player_message_sound_content_type = NULL, " \
            "player_message_sound_updated_at = NULL WHERE player_message_sound_file_name = 'player_message.mp3'"
  end
end
