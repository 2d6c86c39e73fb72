class BookingKit < ActiveRecord::Base
  belongs_to :user

  validates :name, :url, presence: true
end
