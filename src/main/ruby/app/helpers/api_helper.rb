module ApiHelper
  include PredefinedHintsHelper

  USER_SETTINGS = %w(general_setting screen_setting sound_setting certificate_setting).freeze
  USER_LISTS = %w(details_form_fields camera_views controllino_in_outs room_event_triggers devices).freeze
  LOOKUPS = %w(languages hint_types hint_triggers hint_interaction_types action_trigger_types).freeze

  # All the front end needs to run the user's room, in one answer.
  def frontend_settings(user)
    json = {}
    USER_SETTINGS.each { |name| json[name] = name.classify.constantize.find_by(user_id: user.id) }
    USER_LISTS.each { |name| json[name] = name.classify.constantize.where(user_id: user.id).order(:id) }
    LOOKUPS.each { |name| json[name] = name.classify.constantize.order(:id) }
    json['details_form_fields'] = json['details_form_fields'].reorder(:position)
    json['predefined_hints'] = PredefinedHint.where(user_id: user.id).ordered.map { |hint| hint_json(hint) }
    json
  end
end
