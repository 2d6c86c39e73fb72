class AddAttachmentImageToTimedPictures < ActiveRecord::Migration
  def up
    add_attachment :timed_pictures, :image
  end

  def down
    remove_attachment :timed_pictures, :image
  end
end
