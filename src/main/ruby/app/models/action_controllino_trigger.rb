class ActionControllinoTrigger < ActiveRecord::Base
  belongs_to :predefined_hint
  belongs_to :controllino_in_out
end
