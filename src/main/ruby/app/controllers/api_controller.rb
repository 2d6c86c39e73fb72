# The front end's API: the room's front end (its screens, the game master app) reads all it needs
# and passes room events on with the installation's device key (general settings' device_key, as
# header X-Device-Key or param device_key) instead of a user's sign in.
class ApiController < ApplicationController
  include ApiHelper
  include FrontendCaller
  skip_before_action :authenticate_user!
  before_action :authenticate_device!

  # GET /api/settings
  def settings
    render json: frontend_settings(@user)
  end

  # POST /api/room_events, name: a room event (from the room's puzzles, or sent by an action of type
  # 'Outgoing room event') is passed on to the front end, which runs the actions it triggers
  def room_event
    event = OutgoingRoomEvent.new(@user, params.require(:name))
    return head(:not_found) unless event.trigger
    render json: event.as_json.merge('delivered' => call_frontend('/room_events', event))
  end

  private

  def authenticate_device!
    key = request.headers['X-Device-Key'].presence || params[:device_key]
    @user = GeneralSetting.find_by(device_key: key).try(:user) if key.present?
    head :unauthorized unless @user
  end
end
