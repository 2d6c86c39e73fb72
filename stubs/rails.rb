# Stand-in for Rails 4.2's railties: Rails.root/env/logger/application, Rails::Application
# (configuration, initialize!, the Rack app with its middleware, rake tasks) and the autoloading
# of app/* and lib constants from the compiled scripts (uri:classloader:/<dir>/<path>.class).
require 'pathname'
require 'fileutils'
require 'erb'
require 'yaml'
require 'securerandom'
require 'monitor'
require 'active_support'
require 'action_dispatch'

module Rails
  CODE = 'uri:classloader:'.freeze
  APP_DIRS = %w(app/models app/controllers app/controllers/concerns app/helpers).map { |d| "#{CODE}/#{d}" }.freeze
  LOCK = Monitor.new

  # The log goes to Rails.root/log/<env>.log, and but for tests to STDOUT too.
  Tee = Struct.new(:ios) do
    def write(*text) ios.each { |io| io.write(*text) } end
    def close; end
  end

  class << self
    attr_accessor :application
    attr_writer :logger

    def root; Pathname.new(ENV['RAILS_ROOT'] || Dir.pwd) end
    def env; @env ||= ActiveSupport::StringInquirer.new(ENV['RAILS_ENV'] || ENV['RACK_ENV'] || 'development') end

    def logger
      @logger ||= begin
        FileUtils.mkdir_p(root.join('log'))
        file = File.open(root.join("log/#{env}.log"), 'a')
        file.sync = true
        ActiveSupport::Logger.new(Tee.new(env.test? ? [file] : [STDOUT, file]))
      end
    end

    def autoload_dirs; APP_DIRS + (application ? application.config.autoload_paths.map(&:to_s) : []) end

    # Foo::BarBaz -> foo/bar_baz.class in an autoload dir; a directory foo/bar_baz -> a new module;
    # else the same name in the enclosing module (as Rails' const_missing does).
    def autoload_constant(mod, name)
      return unless mod.name
      qualified = mod.equal?(Object) ? name.to_s : "#{mod.name}::#{name}"
      path = qualified.underscore
      LOCK.synchronize do
        return mod.const_get(name, false) if mod.const_defined?(name, false)
        file = autoload_dirs.map { |dir| "#{dir}/#{path}.class" }.find { |f| File.file?(f) }
        if file && !$LOADED_FEATURES.include?(file)
          $LOADED_FEATURES << file
          load file
          return mod.const_get(name, false) if mod.const_defined?(name, false)
          raise LoadError, "Unable to autoload constant #{qualified}, expected #{file} to define it"
        end
        return mod.const_set(name, Module.new) if autoload_dirs.any? { |dir| File.directory?("#{dir}/#{path}") }
      end
      return if mod.equal?(Object)
      parent = mod.name.include?('::') ? Object.const_get(mod.name.sub(/::\w+\z/, '')) : Object
      autoload_constant(parent, name) unless parent.const_defined?(name, false)
    end
  end

  # Rack 1.6.13 keeps the session id as a Rack::Session::SessionId, which its JSON coder
  # cannot write: the cookie holds its public id, read back as a SessionId.
  class CookieJSON < Rack::Session::Cookie::Base64::JSON
    def encode(data) super(data.merge('session_id' => data['session_id'].to_s)) end

    def decode(str)
      data = super
      data['session_id'] &&= Rack::Session::SessionId.new(data['session_id']) if data.is_a?(Hash)
      data
    end
  end

  class Application
    class Configuration < ActiveSupport::OrderedOptions
      def initialize
        super
        %i(active_record active_support action_controller action_dispatch action_mailer action_view assets i18n).each do |name|
          self[name] = ActiveSupport::OrderedOptions.new
        end
        self[:filter_parameters] = []
        self[:autoload_paths] = []
        self[:session_store] = [:cookie_store, {}]
      end

      def session_store(store = nil, **options)
        store ? self[:session_store] = [store, options] : self[:session_store]
      end
    end

    class << self
      def inherited(base)
        super
        Rails.application ||= base.instance
      end

      def instance; @instance ||= new end
      def config; instance.config end
      def configure(&block) instance.configure(&block) end
    end

    attr_reader :config, :routes

    def initialize
      @config = Configuration.new
      @routes = ActionDispatch::Routing::RouteSet.new
    end

    def configure(&block) instance_eval(&block) end

    def initialize!
      return self if @initialized
      @initialized = true
      load "#{CODE}/config/environments/#{Rails.env}.class"
      $LOAD_PATH.concat(config.autoload_paths.map(&:to_s) - $LOAD_PATH)
      Rails.logger.level = ::Logger.const_get(config.log_level.to_s.upcase) if config.log_level
      Rails.logger.formatter = config.log_formatter if config.log_formatter
      databases = YAML.load(ERB.new(File.read("#{CODE}/config/database.yml")).result, aliases: true)
      ActiveRecord::Base.establish_connection(databases[Rails.env])
      Dir.glob("#{CODE}/config/initializers/*.class").sort_by { |f| File.basename(f).delete('$') }.each { |f| load f }
      load "#{CODE}/config/routes.class"
      eager_load! if config.eager_load
      self
    end

    # Loads every app/* script through its constant (config.eager_load, as in production).
    def eager_load!
      seen = {}
      APP_DIRS.sort_by { |dir| -dir.size }.each do |dir|
        Dir.glob("#{dir}/**/*.class").sort.each do |file|
          next if seen[file]
          seen[file] = true
          file.sub("#{dir}/", '').chomp('.class').camelize.constantize
        end
      end
    end

    def secret_key_base
      config.secret_key_base || ENV['SECRET_KEY_BASE'] || begin
        file = Rails.root.join('tmp', 'secret_key_base')
        FileUtils.mkdir_p(file.dirname)
        file.write(SecureRandom.hex(64)) unless file.file?
        file.read.strip
      end
    end

    def call(env) app.call(env) end

    def app
      @app || LOCK.synchronize { @app ||= build_app }
    end

    def load_tasks
      require 'rake'
      Rake::Task.define_task(:environment) { require "#{CODE}/config/environment" }
      require 'active_record/tasks'
    end

    private

    def build_app
      store, options = config.session_store
      session = { key: '_session_id', secret: secret_key_base }.merge(options)
      json = config.action_dispatch.cookies_serializer == :json
      session[:coder] = json ? CookieJSON.new : Rack::Session::Cookie::Base64::Marshal.new
      show = config.action_dispatch.show_exceptions != false
      routes = self.routes
      Rack::Builder.new do
        use Rack::Head
        use Rack::MethodOverride
        use ActionDispatch::ShowExceptions, show
        use Rack::Static, urls: ['/system'], root: Rails.root.join('public').to_s # uploads
        use Rack::Session::Cookie, session if store == :cookie_store
        run routes
      end.to_app
    end
  end

  module ConstMissing
    def const_missing(name)
      Rails.autoload_constant(self, name) || super
    end
  end
  Module.prepend ConstMissing
end
