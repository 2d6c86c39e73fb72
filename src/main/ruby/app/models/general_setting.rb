class GeneralSetting < ActiveRecord::Base
  belongs_to :user

  # General settings: the choices of the fixed-choice settings.
  THEMES = %w(dark light).freeze
  CONTROLLINO_TYPES = %w(mini maxi mega).freeze
  validates :theme, inclusion: { in: THEMES }
  validates :controllino_type, inclusion: { in: CONTROLLINO_TYPES }
  validates :game_duration, numericality: { only_integer: true, greater_than: 0 }
end
