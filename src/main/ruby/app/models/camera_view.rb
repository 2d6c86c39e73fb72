class CameraView < ActiveRecord::Base
  belongs_to :user

  validates :url, presence: true
end
