# The user's devices; their totals (total_games, games_won, games_lost, total_game_time) grow with
# the games recorded with them and are not changed here. A device is disabled with disabled: true.
class DevicesController < ApplicationController
  before_action :set_device, only: [:show, :update]

  def index
    render json: current_user.devices.order(:id)
  end

  def show
    render json: @device
  end

  def create
    @device = current_user.devices.build(device_params)
    if @device.save
      render json: @device, status: :created
    else
      render json: @device.errors, status: :unprocessable_entity
    end
  end

  def update
    if @device.update(device_params)
      render json: @device
    else
      render json: @device.errors, status: :unprocessable_entity
    end
  end

  private

  def set_device
    @device = current_user.devices.find(params[:id])
  end

  def device_params
    params.require(:device).permit(:name, :disabled, :display_hints, :display_player_messages)
  end
end
