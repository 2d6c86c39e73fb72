class AddDisplayClockAndDisplayTimedPicturesToScreenSettings < ActiveRecord::Migration
  def change
    add_column :screen_settings, :display_clock, :boolean, default: false
    add_column :screen_settings, :display_timed_pictures, :boolean, default: false
  end
end
