# Stand-in for Devise 4 (and the bit of Warden it rests on), with only what the app calls: Devise.setup
# and its settings, the `devise` model macro (passwords hashed with org.mindrot.jbcrypt.BCrypt, the
# :validatable checks), `devise_for` routes (sign up, sign in, sign out; JSON), the controller helpers
# (authenticate_user!, current_user, user_signed_in?, sign_in, sign_out), the registrations and
# sessions controllers (stubs/devise/controllers.rb) and the failure app that answers failed authentications.
require 'java'
require 'securerandom'
require 'active_support'

autoload :DeviseController, 'devise/controllers'

module Devise
  autoload :RegistrationsController, 'devise/controllers'
  autoload :SessionsController, 'devise/controllers'

  mattr_accessor :mailer_sender, :case_insensitive_keys, :strip_whitespace_keys
  mattr_accessor :stretches, default: 10
  mattr_accessor :password_length, default: 6..128
  mattr_accessor :email_regexp, default: /\A[^@\s]+@[^@\s]+\z/
  mattr_accessor :sign_out_via, default: :delete

  # Warden's manager: what the `config.warden` block sets.
  WardenConfig = Struct.new(:failure_app)

  def self.setup
    yield self
  end

  def self.warden(&block)
    @warden_block = block
  end

  def self.warden_config
    @warden_config ||= WardenConfig.new(FailureApp).tap { |manager| @warden_block&.call(manager) }
  end

  def self.friendly_token(length = 20)
    SecureRandom.urlsafe_base64(length).tr('lIO0', 'sxyz')[0, length]
  end

  def self.secure_compare(a, b)
    a.present? && b.present? && Rack::Utils.secure_compare(a.to_s, b.to_s)
  end

  # Answers a request whose authentication failed (env['warden.options'][:message] says why).
  class FailureApp
    MESSAGES = { invalid: 'Invalid email or password.',
                 unauthenticated: 'You need to sign in or sign up before continuing.' }.freeze

    attr_accessor :status, :content_type, :response_body
    attr_reader :env

    def self.call(env)
      app = new(env)
      app.respond
      [app.status, { 'Content-Type' => app.content_type }, [app.response_body.to_s]]
    end

    def initialize(env)
      @env = env
    end

    def respond
      self.status = 401
      self.content_type = 'application/json'
      self.response_body = { error: i18n_message }.to_json
    end

    def warden_message
      (env['warden.options'] || {})[:message]
    end

    def i18n_message(default = nil)
      message = warden_message || default || :unauthenticated
      message.is_a?(Symbol) ? MESSAGES.fetch(message, message.to_s.humanize) : message.to_s
    end
  end

  module Models
    # Never in a user's JSON.
    HIDDEN = %w(encrypted_password reset_password_token reset_password_sent_at remember_created_at sign_in_count
                current_sign_in_at last_sign_in_at current_sign_in_ip last_sign_in_ip).freeze

    # devise :database_authenticatable, :registerable, ... — the other modules are kept as flags.
    def devise(*modules)
      class_attribute :devise_modules
      self.devise_modules = modules
      include DatabaseAuthenticatable
      validatable! if modules.include?(:validatable)
    end

    private

    def validatable!
      validates :email, presence: true
      validates :email, uniqueness: true, format: { with: Devise.email_regexp }, allow_blank: true, if: :email_changed?
      validates :password, presence: true, if: :password_required?
      validates :password, length: { within: Devise.password_length }, allow_blank: true
      validate do
        if password_required? && !password_confirmation.nil? && password_confirmation != password
          errors.add(:password_confirmation, "doesn't match Password")
        end
      end
    end

    module DatabaseAuthenticatable
      def self.included(model)
        model.attr_reader :password
        model.attr_accessor :password_confirmation
        model.before_validation :normalize_email
      end

      def password=(new_password)
        @password = new_password
        return if new_password.blank?
        salt = org.mindrot.jbcrypt.BCrypt.gensalt([Devise.stretches.to_i, 4].max)
        self.encrypted_password = org.mindrot.jbcrypt.BCrypt.hashpw(new_password.to_s, salt)
      end

      def valid_password?(password)
        encrypted_password.present? && org.mindrot.jbcrypt.BCrypt.checkpw(password.to_s, encrypted_password)
      rescue Java::JavaLang::IllegalArgumentException
        false
      end

      def password_required?
        !persisted? || !password.nil? || !password_confirmation.nil?
      end

      def serializable_hash(options = nil)
        options = (options || {}).dup
        options[:except] = Array(options[:except]).map(&:to_s) + HIDDEN
        super(options)
      end

      private

      def normalize_email
        return unless email
        self.email = email.strip if Array(Devise.strip_whitespace_keys).include?(:email)
        self.email = email.downcase if Array(Devise.case_insensitive_keys).include?(:email)
      end
    end
  end

  module Controllers
    module Helpers
      def devise_controller?
        false
      end

      def current_user
        @current_user ||= (id = session['warden.user.user.key']) && User.find_by(id: id)
      end

      def user_signed_in?
        !!current_user
      end

      def authenticate_user!
        devise_failure(:unauthenticated) unless devise_controller? || current_user
      end

      # sign_in user / sign_in :user, user; store: false keeps it out of the session (token requests).
      def sign_in(resource_or_scope, resource = nil, store: true)
        @current_user = resource || resource_or_scope
        session['warden.user.user.key'] = @current_user.id if store
        true
      end

      def sign_out(*)
        @current_user = nil
        !!session.delete('warden.user.user.key')
      end

      private

      # Hands the request to the failure app (config.warden's failure_app) and answers with its response.
      def devise_failure(message)
        request.env['warden.options'] = { scope: :user, message: message }
        status, headers, body = Devise.warden_config.failure_app.call(request.env)
        response.status = status
        response.headers.merge!(headers)
        response.body = body.join
      end
    end
  end
end

ActiveRecord::Base.extend(Devise::Models) if defined?(ActiveRecord::Base)
ActiveSupport.on_load(:action_controller) { include Devise::Controllers::Helpers }

# devise_for :users, controllers: { registrations: 'users/registrations' }
class ActionDispatch::Routing::Mapper
  def devise_for(resources, controllers: {})
    path = resources.to_s
    controllers = { sessions: 'devise/sessions', registrations: 'devise/registrations' }.merge(controllers)
    match "#{path}/sign_in", to: "#{controllers[:sessions]}#create", via: :post
    match "#{path}/sign_out", to: "#{controllers[:sessions]}#destroy", via: Devise.sign_out_via
    match path, to: "#{controllers[:registrations]}#create", via: :post
  end
end
