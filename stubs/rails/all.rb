# Stand-in for rails/all: loads the stand-ins of the frameworks the app uses.
require 'rails'
require 'active_record'
require 'action_controller'
