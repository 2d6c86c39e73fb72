class AddActionSoundVolumeToSoundSetting < ActiveRecord::Migration
  def change
    add_column :sound_settings, :action_sound_volume, :integer, default: 100
  end
end
