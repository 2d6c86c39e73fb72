module GeneralSettingsHelper
  # The general settings with the choices its fixed-choice settings can take.
  def general_setting_json(general_setting)
    general_setting.as_json.merge('themes' => GeneralSetting::THEMES, 'controllino_types' => GeneralSetting::CONTROLLINO_TYPES)
  end
end
