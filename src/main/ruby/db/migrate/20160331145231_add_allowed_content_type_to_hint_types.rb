class AddAllowedContentTypeToHintTypes < ActiveRecord::Migration
  def change
    add_column :hint_types, :allowed_content_type, :string
  end
end
