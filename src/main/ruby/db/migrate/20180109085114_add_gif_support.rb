class AddGifSupport < ActiveRecord::Migration
  def up
    execute "UPDATE hint_types SET allowed_content_type = allowed_content_type || ',image/gif' " \
            "WHERE name = 'Image' AND allowed_content_type NOT LIKE '%image/gif%'"
  end

  def down
    execute "UPDATE hint_types SET allowed_content_type = REPLACE(allowed_content_type, ',image/gif', '') WHERE name = 'Image'"
  end
end
