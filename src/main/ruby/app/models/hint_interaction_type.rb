class HintInteractionType < ActiveRecord::Base
  has_many :predefined_hints

  def self.default
    find_by(default: true)
  end
end
