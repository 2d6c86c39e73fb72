class BookingKitsController < ApplicationController
  before_action :set_booking_kit, only: [:show, :update, :destroy]

  def index
    render json: current_user.booking_kits
  end

  def show
    render json: @booking_kit
  end

  def create
    @booking_kit = current_user.booking_kits.build(booking_kit_params)
    if @booking_kit.save
      render json: @booking_kit, status: :created
    else
      render json: @booking_kit.errors, status: :unprocessable_entity
    end
  end

  def update
    if @booking_kit.update(booking_kit_params)
      render json: @booking_kit
    else
      render json: @booking_kit.errors, status: :unprocessable_entity
    end
  end

  def destroy
    @booking_kit.destroy
    head :no_content
  end

  private

  def set_booking_kit
    @booking_kit = current_user.booking_kits.find(params[:id])
  end

  def booking_kit_params
    params.require(:booking_kit).permit(:name, :url)
  end
end
