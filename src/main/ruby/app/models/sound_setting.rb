class SoundSetting < ActiveRecord::Base
  belongs_to :user

  has_attached_file :player_message_sound
  validates_attachment_content_type :player_message_sound, content_type: /\Aaudio\/.*\z/
  validates :hint_sound_volume, :music_volume, :action_sound_volume, :player_message_sound_volume,
            numericality: { only_integer: true, greater_than_or_equal_to: 0, less_than_or_equal_to: 100 }
end
