class GamesController < ApplicationController
  include GamesHelper
  before_action :set_game, only: [:show, :update, :destroy]

  def index
    render json: current_user.games.order(start_time: :desc, id: :desc).map { |game| game_json(game) }
  end

  def show
    render json: game_json(@game)
  end

  def create
    @game = current_user.games.build(game_params)
    if @game.save
      render json: game_json(@game), status: :created
    else
      render json: @game.errors, status: :unprocessable_entity
    end
  end

  def update
    if @game.update(game_params)
      render json: game_json(@game)
    else
      render json: @game.errors, status: :unprocessable_entity
    end
  end

  def destroy
    @game.destroy
    head :no_content
  end

  private

  def set_game
    @game = current_user.games.find(params[:id])
  end

  # game_time and manually_added_time: seconds or "HH:MM:SS"; hints, player_messages: lists of texts
  def game_params
    permitted = params.require(:game).permit(
      :room_name, :lang, :start_time, :end_time, :game_time, :manually_added_time, :outcome, :device_id,
      :field_1, :field_2, :field_3, :field_4, :field_5, :manual_hints_sent, :plus_30_secs_clicks,
      :minus_30_secs_clicks, :player_messages_number, hints: [], player_messages: []
    )
    current_user.devices.find(permitted[:device_id]) if permitted[:device_id].present?
    permitted
  end
end
