class RemoveUnnecessarySettingIdReferences < ActiveRecord::Migration
  def change
    remove_reference :sound_settings, :setting, index: true
    remove_reference :screen_settings, :setting, index: true
    remove_reference :certificate_settings, :setting, index: true
  end
end
