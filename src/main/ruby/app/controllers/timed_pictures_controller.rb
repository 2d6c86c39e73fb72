class TimedPicturesController < ApplicationController
  include ScreenSettingsHelper
  before_action :set_timed_picture, only: [:show, :update, :destroy]

  def index
    render json: timed_pictures.map { |picture| timed_picture_json(picture) }
  end

  def show
    render json: timed_picture_json(@timed_picture)
  end

  def create
    @timed_picture = timed_pictures.build(timed_picture_params)
    if @timed_picture.save
      render json: timed_picture_json(@timed_picture), status: :created
    else
      render json: @timed_picture.errors, status: :unprocessable_entity
    end
  end

  def update
    if @timed_picture.update(timed_picture_params)
      render json: timed_picture_json(@timed_picture)
    else
      render json: @timed_picture.errors, status: :unprocessable_entity
    end
  end

  def destroy
    @timed_picture.destroy
    head :no_content
  end

  private

  def timed_pictures
    current_user.screen_setting.timed_pictures
  end

  def set_timed_picture
    @timed_picture = timed_pictures.find(params[:id])
  end

  def timed_picture_params
    params.require(:timed_picture).permit(:name, :show_at, :duration, :image)
  end
end
