class UpdateHintTypes < ActiveRecord::Migration
  CONTENT_TYPES = {
    'Image' => 'image/jpeg,image/png',
    'Video' => 'video/mp4,video/webm',
    'Audio' => 'audio/mpeg,audio/mp3'
  }

  def up
    CONTENT_TYPES.each do |name, types|
      execute "UPDATE hint_types SET allowed_content_type = '#{types}' WHERE name = '#{name}'"
    end
  end

  def down
  end
end
