# One import of a settings file into a user: its status (running, done or failed) and message.
class SettingsImportProcess < ActiveRecord::Base
  STATUSES = %w(running done failed).freeze

  belongs_to :user

  validates :status, inclusion: { in: STATUSES }
end
