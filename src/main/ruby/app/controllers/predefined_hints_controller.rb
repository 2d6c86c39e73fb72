class PredefinedHintsController < ApplicationController
  include PredefinedHintsHelper
  before_action :set_predefined_hint, only: [:show, :update, :destroy]

  def index
    hints = predefined_hints.ordered
    hints = hints.where(language_id: params[:language_id]) if params[:language_id].present?
    render json: hints.map { |hint| hint_json(hint) }
  end

  def show
    render json: hint_json(@predefined_hint)
  end

  def create
    @predefined_hint = predefined_hints.build
    save_hint(:created)
  end

  def update
    save_hint(:ok)
  end

  # PATCH /predefined_hints/reorder, ids: the user's hint ids in their new order
  def reorder
    PredefinedHint.transaction do
      Array(params.require(:ids)).each_with_index do |id, index|
        predefined_hints.find(id).update!(position: index + 1)
      end
    end
    index
  end

  def destroy
    @predefined_hint.destroy
    head :no_content
  end

  private

  def predefined_hints
    current_user.predefined_hints
  end

  def set_predefined_hint
    @predefined_hint = predefined_hints.find(params[:id])
  end

  # room_event: the name of the room event that triggers the action (the user's trigger of that
  # name, made if new); action_controllino_triggers: [{controllino_in_out_id, state}] replace the old ones
  def save_hint(status)
    hint = @predefined_hint
    hint.assign_attributes(predefined_hint_params)
    room_event = params[:predefined_hint][:room_event]
    triggers = params[:predefined_hint][:action_controllino_triggers]
    PredefinedHint.transaction do
      hint.room_event_trigger = current_user.room_event_triggers.find_or_create_by!(name: room_event) if room_event.present?
      raise ActiveRecord::Rollback unless hint.save
      if triggers
        hint.action_controllino_triggers.destroy_all
        triggers.each do |trigger|
          trigger = trigger.permit(:controllino_in_out_id, :state)
          current_user.controllino_in_outs.find(trigger[:controllino_in_out_id])
          hint.action_controllino_triggers.create!(trigger)
        end
      end
    end
    return render(json: hint.errors, status: :unprocessable_entity) if hint.errors.any?
    render json: hint_json(hint), status: status
  end

  def predefined_hint_params
    params.require(:predefined_hint).permit(
      :name, :description, :text, :media, :media_file_volume, :hint_type_id, :hint_interaction_type_id,
      :action_trigger_type_id, :hint_trigger_id, :trigger_time, :room_event_trigger_id, :language_id,
      :controllino_output_id, :controllino_output_state, :selected_game_state, :auto_plays, :behind_timer,
      :enabler_action_id, :disable_action_id, :enabled_at_end_of_action, :hidden, :one_time_use_interval,
      :display_in_players_view, :button_bg_color, :button_font_color, :button_background_image
    )
  end
end
