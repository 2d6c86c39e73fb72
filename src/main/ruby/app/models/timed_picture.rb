class TimedPicture < ActiveRecord::Base
  belongs_to :screen_setting

  has_attached_file :image
  validates_attachment_content_type :image, content_type: /\Aimage\/.*\z/
  validates :show_at, :duration, numericality: { only_integer: true, greater_than_or_equal_to: 0 }
end
