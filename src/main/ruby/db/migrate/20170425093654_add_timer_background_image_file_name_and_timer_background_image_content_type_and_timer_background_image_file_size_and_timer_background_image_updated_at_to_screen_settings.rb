class AddTimerBackgroundImageFileNameAndTimerBackgroundImageContentTypeAndTimerBackgroundImageFileSizeAndTimerBackgroundImageUpdatedAtToScreenSettings < ActiveRecord::Migration
  def change
    add_column :screen_settings, :timer_background_image_file_name, :string
    add_column :screen_settings, :timer_background_image_content_type, :string
    add_column :screen_settings, :timer_background_image_file_size, :integer
    add_column :screen_settings, :timer_background_image_updated_at, :datetime
  end
end
