module ScreenSettingsHelper
  # The screen settings with the URLs of their images and their timed pictures.
  def screen_setting_json(screen_setting)
    screen_setting.as_json.merge('timer_background_image_url' => screen_setting.timer_background_image.url,
                                 'timed_pictures' => screen_setting.timed_pictures.map { |picture| timed_picture_json(picture) })
  end

  def timed_picture_json(timed_picture)
    timed_picture.as_json.merge('image_url' => timed_picture.image.url)
  end
end
