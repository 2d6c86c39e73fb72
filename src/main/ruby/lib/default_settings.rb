# The settings a new user starts with: one row of each per-user settings table and the details form.
class DefaultSettings
  FORM_FIELDS = [
    { name: 'Team name', required: true },
    { name: 'Number of players' },
    { name: 'E-mail' },
    { name: 'Phone' },
    { name: 'Comment' }
  ].freeze
  PLAYER_MESSAGE_SOUND = File.expand_path('../../app/assets/sounds/player_message.mp3', __FILE__)

  def initialize(user)
    @user = user
  end

  def create
    ActiveRecord::Base.transaction do
      @user.create_general_setting!(device_key: SecureRandom.uuid)
      @user.create_screen_setting!
      File.open(PLAYER_MESSAGE_SOUND) { |sound| @user.create_sound_setting!(player_message_sound: sound) }
      @user.create_certificate_setting!(title: 'Congratulations!', text: 'You escaped the room.')
      FORM_FIELDS.each_with_index do |field, index|
        @user.details_form_fields.create!(field.merge(position: index + 1))
      end
    end
  end
end
