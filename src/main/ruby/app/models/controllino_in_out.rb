class ControllinoInOut < ActiveRecord::Base
  IN_OUT_TYPES = %w(input output).freeze

  belongs_to :user
  has_many :action_controllino_triggers, dependent: :destroy

  validates :name, :pin, presence: true
  validates :in_out_type, inclusion: { in: IN_OUT_TYPES }
end
