class ScreenSetting < ActiveRecord::Base
  belongs_to :user
  has_many :timed_pictures, dependent: :destroy

  has_attached_file :timer_background_image
  validates_attachment_content_type :timer_background_image, content_type: /\Aimage\/.*\z/
end
