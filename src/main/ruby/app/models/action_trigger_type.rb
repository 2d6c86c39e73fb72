class ActionTriggerType < ActiveRecord::Base
  has_many :hint_triggers
  has_many :predefined_hints
end
