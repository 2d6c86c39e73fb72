# Default rows, as the data migrations add them. Safe to run again.

[['German', 'de', true], ['English', 'en', false]].each do |name, code, default|
  Language.find_or_create_by!(code: code) do |language|
    language.name = name
    language.default = default
  end
end

{
  'Text' => nil,
  'Image' => 'image/jpeg,image/png,image/gif',
  'Video' => 'video/mp4,video/webm',
  'Audio' => 'audio/mpeg,audio/mp3,audio/wav,audio/x-wav,audio/ogg',
  'Game state' => nil,
  'Controllino output' => nil,
  'Outgoing room event' => nil,
  'Logic' => nil
}.each do |name, content_types|
  HintType.find_or_create_by!(name: name) { |type| type.allowed_content_type = content_types }
end

[['Manual', true], ['Automatic', false]].each do |name, default|
  HintInteractionType.find_or_create_by!(name: name) { |type| type.default = default }
end

['Manual', 'Time based', 'Game state', 'Room event', 'Controllino input'].each do |name|
  ActionTriggerType.find_or_create_by!(name: name)
end

game_state = ActionTriggerType.find_by!(name: 'Game state')
['Prepare game', 'Game ready', 'Game start', 'Game pause', 'Game resume', 'Game end'].each do |name|
  HintTrigger.find_or_create_by!(name: name) { |trigger| trigger.action_trigger_type_id = game_state.id }
end
