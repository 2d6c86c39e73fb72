# An action of a room: a hint (text, image, video, audio) or another action (game state, Controllino
# output, outgoing room event, logic), started by hand or by its triggers.
class PredefinedHint < ActiveRecord::Base
  belongs_to :user
  belongs_to :hint_type
  belongs_to :hint_trigger
  belongs_to :hint_interaction_type
  belongs_to :action_trigger_type
  belongs_to :language
  belongs_to :room_event_trigger
  belongs_to :controllino_output, class_name: 'ControllinoInOut'
  has_many :action_controllino_triggers, dependent: :destroy

  has_attached_file :button_background_image
  validates_attachment_content_type :button_background_image, content_type: /\Aimage\/.*\z/

  validates :name, :hint_type, presence: true
  validate :media_fits_hint_type

  before_create :set_defaults

  scope :ordered, -> { order(:position, :id) }

  # media names a user asset file; its type is told by its extension (Rack calls .ogg application/ogg)
  def media_content_type
    return if media.blank?
    extension = File.extname(media).downcase
    extension == '.ogg' ? 'audio/ogg' : Rack::Mime.mime_type(extension, nil)
  end

  private

  def media_fits_hint_type
    return if media.blank? || hint_type.nil?
    return if hint_type.allowed_content_types.include?(media_content_type)
    errors.add(:media, "must be of type #{hint_type.allowed_content_type.presence || 'none'} for #{hint_type.name}")
  end

  def set_defaults
    self.hint_interaction_type ||= HintInteractionType.default
    self.position ||= PredefinedHint.where(user_id: user_id).maximum(:position).to_i + 1
  end
end
