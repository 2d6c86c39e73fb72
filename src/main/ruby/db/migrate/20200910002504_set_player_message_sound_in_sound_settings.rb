class SetPlayerMessageSoundInSoundSettings < ActiveRecord::Migration
  # settings without a player message sound get the built-in one
  def up
    SoundSetting.reset_column_information
    SoundSetting.where(player_message_sound_file_name: nil).each do |setting|
      File.open(DefaultSettings::PLAYER_MESSAGE_SOUND) { |sound| setting.update!(player_message_sound: sound) }
    end
  end

  def down
    execute "UPDATE sound_settings SET player_message_sound_file_name = NULL, player_message_sound_content_type = NULL, " \
            "player_message_sound_updated_at = NULL WHERE player_message_sound_file_name = 'player_message.mp3'"
  end
end
