class ControllinoInOutsController < ApplicationController
  before_action :set_controllino_in_out, only: [:show, :update, :destroy]

  def index
    render json: current_user.controllino_in_outs
  end

  def show
    render json: @controllino_in_out
  end

  def create
    @controllino_in_out = current_user.controllino_in_outs.build(controllino_in_out_params)
    if @controllino_in_out.save
      render json: @controllino_in_out, status: :created
    else
      render json: @controllino_in_out.errors, status: :unprocessable_entity
    end
  end

  def update
    if @controllino_in_out.update(controllino_in_out_params)
      render json: @controllino_in_out
    else
      render json: @controllino_in_out.errors, status: :unprocessable_entity
    end
  end

  def destroy
    @controllino_in_out.destroy
    head :no_content
  end

  private

  def set_controllino_in_out
    @controllino_in_out = current_user.controllino_in_outs.find(params[:id])
  end

  def controllino_in_out_params
    params.require(:controllino_in_out).permit(:name, :pin, :in_out_type)
  end
end
