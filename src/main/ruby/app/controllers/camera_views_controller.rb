class CameraViewsController < ApplicationController
  before_action :set_camera_view, only: [:show, :update, :destroy]

  def index
    render json: current_user.camera_views
  end

  def show
    render json: @camera_view
  end

  def create
    @camera_view = current_user.camera_views.build(camera_view_params)
    if @camera_view.save
      render json: @camera_view, status: :created
    else
      render json: @camera_view.errors, status: :unprocessable_entity
    end
  end

  def update
    if @camera_view.update(camera_view_params)
      render json: @camera_view
    else
      render json: @camera_view.errors, status: :unprocessable_entity
    end
  end

  def destroy
    @camera_view.destroy
    head :no_content
  end

  private

  def set_camera_view
    @camera_view = current_user.camera_views.find(params[:id])
  end

  def camera_view_params
    params.require(:camera_view).permit(:camera_name, :url)
  end
end
