class AddAttachmentButtonBackgroundImageToPredefinedHints < ActiveRecord::Migration
  def up
    add_attachment :predefined_hints, :button_background_image
  end

  def down
    remove_attachment :predefined_hints, :button_background_image
  end
end
