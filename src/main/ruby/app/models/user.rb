class User < ActiveRecord::Base
  # Include default devise modules. Others available are:
  # :confirmable, :lockable, :timeoutable and :omniauthable
  devise :database_authenticatable, :registerable,
         :recoverable, :rememberable, :trackable, :validatable

  has_one :general_setting, dependent: :destroy
  has_one :screen_setting, dependent: :destroy
  has_one :sound_setting, dependent: :destroy
  has_one :certificate_setting, dependent: :destroy
  has_many :details_form_fields, dependent: :destroy
  has_many :games
  has_many :devices
  has_many :predefined_hints
  has_many :camera_views
  has_many :booking_kits
  has_many :controllino_in_outs
  has_many :room_event_triggers
  has_many :settings_import_processes

  before_save :ensure_authentication_token
  after_create :create_default_settings

  def ensure_authentication_token
    self.authentication_token = generate_authentication_token if authentication_token.blank?
  end

  private

  def create_default_settings
    DefaultSettings.new(self).create
  end

  def generate_authentication_token
    loop do
      token = Devise.friendly_token
      break token unless User.where(authentication_token: token).exists?
    end
  end
end
