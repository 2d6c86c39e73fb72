# A played game. Times are kept in seconds; the front end may send them as "HH:MM:SS".
class Game < ActiveRecord::Base
  OUTCOMES = %w(won lost).freeze

  belongs_to :user
  belongs_to :device

  serialize :hints, JSON
  serialize :player_messages, JSON

  validates :outcome, inclusion: { in: OUTCOMES }, allow_nil: true
  validate :device_enabled, on: :create

  before_save :set_game_time
  after_create :count_in_device

  def game_time=(value)
    super(TimeConverter.to_seconds(value))
  end

  def manually_added_time=(value)
    super(TimeConverter.to_seconds(value) || 0)
  end

  def won?
    outcome == 'won'
  end

  private

  def device_enabled
    errors.add(:device, 'is disabled') if device && device.disabled
  end

  def set_game_time
    self.game_time ||= (end_time - start_time).round if start_time && end_time
  end

  def count_in_device
    device.count_game(self) if device
  end
end
