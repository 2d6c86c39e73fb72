class SoundSettingsController < ApplicationController
  before_action :set_sound_setting

  def show
    render json: sound_setting_json
  end

  def update
    if @sound_setting.update(sound_setting_params)
      render json: sound_setting_json
    else
      render json: @sound_setting.errors, status: :unprocessable_entity
    end
  end

  private

  def set_sound_setting
    @sound_setting = current_user.sound_setting
  end

  def sound_setting_json
    @sound_setting.as_json.merge('player_message_sound_url' => @sound_setting.player_message_sound.url)
  end

  def sound_setting_params
    params.require(:sound_setting).permit(:enabled, :hint_sound_volume, :music_volume, :action_sound_volume,
                                          :player_message_sound, :player_message_sound_volume)
  end
end
