class AddScreenSettingIdToTimedPictures < ActiveRecord::Migration
  def change
    add_reference :timed_pictures, :screen_setting, index: true
  end
end
