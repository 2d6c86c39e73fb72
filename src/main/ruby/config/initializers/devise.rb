# Use this hook to configure devise mailer, warden hooks and so forth.
# Many of these configuration options can be set straight in your model.
Devise.setup do |config|
  # The e-mail address shown in Devise::Mailer.
  config.mailer_sender = 'please-change-me-at-config-initializers-devise@example.com'

  # Keys that are case insensitive / whose whitespace is stripped when authenticating.
  config.case_insensitive_keys = [:email]
  config.strip_whitespace_keys = [:email]

  # The cost of bcrypt; 1 in tests, to keep them fast.
  config.stretches = Rails.env.test? ? 1 : 10

  # Range for password length.
  config.password_length = 6..128

  # The HTTP method used to sign out a resource.
  config.sign_out_via = :delete

  # Failed authentication gets lib/custom_failure's answer.
  config.warden do |manager|
    manager.failure_app = CustomFailure
  end
end
