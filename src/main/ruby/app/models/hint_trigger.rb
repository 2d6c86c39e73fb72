class HintTrigger < ActiveRecord::Base
  belongs_to :action_trigger_type
  has_many :predefined_hints
end
