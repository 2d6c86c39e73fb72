# A room event passed on to the front end (table-less): sent by a caller of the API or by an action
# of hint type 'Outgoing room event', whose text names the event. The front end runs the actions
# that the user's room event trigger of that name starts.
class OutgoingRoomEvent
  attr_reader :user, :name

  def initialize(user, name)
    @user = user
    @name = name
  end

  def trigger
    @trigger ||= RoomEventTrigger.find_by(user_id: user.id, name: name)
  end

  def action_ids
    trigger ? PredefinedHint.where(user_id: user.id, room_event_trigger_id: trigger.id).ordered.pluck(:id) : []
  end

  def as_json(*)
    { 'name' => name, 'action_ids' => action_ids }
  end
end
