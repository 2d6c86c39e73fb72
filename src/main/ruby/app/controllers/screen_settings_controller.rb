class ScreenSettingsController < ApplicationController
  include ScreenSettingsHelper
  before_action :set_screen_setting

  def show
    render json: screen_setting_json(@screen_setting)
  end

  def update
    if @screen_setting.update(screen_setting_params)
      render json: screen_setting_json(@screen_setting)
    else
      render json: @screen_setting.errors, status: :unprocessable_entity
    end
  end

  private

  def set_screen_setting
    @screen_setting = current_user.screen_setting
  end

  def screen_setting_params
    params.require(:screen_setting).permit(:background_color, :timer_color, :hint_color, :enabled, :font_size,
                                           :hint_background_color, :timer_position, :display_clock, :display_timed_pictures,
                                           :hint_font_family, :timer_font_family, :hints_font_size, :timer_background_image,
                                           :display_custom_stat_field_in_player_screen)
  end
end
