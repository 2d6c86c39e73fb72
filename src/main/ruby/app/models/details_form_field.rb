# A field of the form the players fill in before a game; its answer goes to games.field_<position>.
class DetailsFormField < ActiveRecord::Base
  belongs_to :user

  validates :position, inclusion: { in: 1..5 }
end
