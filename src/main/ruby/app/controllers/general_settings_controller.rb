class GeneralSettingsController < ApplicationController
  include GeneralSettingsHelper
  before_action :set_general_setting

  def show
    render json: general_setting_json(@general_setting)
  end

  def update
    if @general_setting.update(general_setting_params)
      render json: general_setting_json(@general_setting)
    else
      render json: @general_setting.errors, status: :unprocessable_entity
    end
  end

  # Export and import of the user's settings: GET /settings/export downloads them as a
  # JSON file; POST /settings/import with that file (param `file`) replaces them, answering the import's process.
  def export
    export = ExportSettings.new(current_user)
    send_data export.to_json, filename: export.filename, type: 'application/json'
  end

  def import
    file = params[:file]
    process = ImportSettings.new(current_user, file.respond_to?(:read) ? file.read : file).run
    render json: process, status: process.status == 'done' ? :ok : :unprocessable_entity
  end

  private

  def set_general_setting
    @general_setting = current_user.general_setting
  end

  def general_setting_params
    params.require(:general_setting).permit(:room_name, :game_duration, :stats_enabled, :external_logs_enabled, :theme,
                                            :text_hints_max_length, :store_all_hints, :controllino_enabled, :controllino_ip,
                                            :controllino_type, :behind_timer, :booking_kit_enabled, :online_stats_enabled,
                                            :auto_start_delay, :store_player_messages)
  end
end
