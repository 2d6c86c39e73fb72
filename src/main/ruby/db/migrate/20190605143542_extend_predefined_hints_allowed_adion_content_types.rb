class ExtendPredefinedHintsAllowedAdionContentTypes < ActiveRecord::Migration
  def up
    execute "UPDATE hint_types SET allowed_content_type = allowed_content_type || ',audio/wav,audio/x-wav,audio/ogg' " \
            "WHERE name = 'Audio' AND allowed_content_type NOT LIKE '%audio/ogg%'"
  end

  def down
    execute "UPDATE hint_types SET allowed_content_type = REPLACE(allowed_content_type, ',audio/wav,audio/x-wav,audio/ogg', '') " \
            "WHERE name = 'Audio'"
  end
end
