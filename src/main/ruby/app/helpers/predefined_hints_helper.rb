module PredefinedHintsHelper
  # A hint as the front end reads it: its columns, its button image's URL and its Controllino triggers.
  def hint_json(hint)
    hint.as_json.merge(
      'button_background_image_url' => (hint.button_background_image.url if hint.button_background_image.present?),
      'action_controllino_triggers' => hint.action_controllino_triggers.as_json
    )
  end
end
