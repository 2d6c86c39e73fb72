require File.expand_path('../boot', __FILE__)

require 'rails/all'

# The gems the app uses (Bundler.require in a generated application.rb).
require 'devise'
require 'paperclip'
require 'rufus-scheduler'

module BackEnd
  class Application < Rails::Application
    # Settings in config/environments/* take precedence over those specified here.
    # Application configuration should go into files in config/initializers
    # -- all .rb files in that directory are automatically loaded.

    # Autoload lib/ (custom_failure, default_settings, the licence and settings classes).
    config.autoload_paths << File.expand_path('../../lib', __FILE__)

    # Do not swallow errors in after_commit/after_rollback callbacks.
    config.active_record.raise_in_transactional_callbacks = true
  end
end
