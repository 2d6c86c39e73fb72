class RoomEventTrigger < ActiveRecord::Base
  belongs_to :user
  has_many :predefined_hints

  validates :name, presence: true
end
