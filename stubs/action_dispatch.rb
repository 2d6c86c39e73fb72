# Stand-in for ActionDispatch 4.2: the request (Rack::Request with Rails' params parsing:
# query, form, multipart and JSON bodies), the response, uploaded files, the routes
# (draw DSL and dispatch to controllers) and the middleware that turns exceptions into answers.
$LOAD_PATH.unshift 'uri:classloader:/vendor/rack-1.6.13' unless defined?(::Rack::Builder)
require 'delegate'
require 'rack'
require 'active_support'

module ActionController
  class RoutingError < StandardError; end
  class BadRequest < StandardError; end
end

module ActionDispatch
  module Http
    class UploadedFile
      attr_accessor :original_filename, :content_type, :tempfile, :headers

      def initialize(hash)
        @tempfile = hash[:tempfile]
        @original_filename = hash[:filename]
        @content_type = hash[:type]
        @headers = hash[:head]
      end

      %i(read open close path size rewind eof? to_io).each do |m|
        define_method(m) { |*args| @tempfile.public_send(m, *args) }
      end
    end
  end

  class Request < Rack::Request
    # request.headers['X-User-Token'] reads env['HTTP_X_USER_TOKEN'], as in Rails.
    Headers = Struct.new(:env) do
      def [](name)
        key = name.to_s
        if key =~ /\A[A-Za-z0-9-]+\z/
          key = key.upcase.tr('-', '_')
          key = "HTTP_#{key}" unless %w(CONTENT_TYPE CONTENT_LENGTH).include?(key)
        end
        env[key]
      end
    end

    def headers; @headers ||= Headers.new(env) end
    def raw_post; body.rewind; body.read.tap { body.rewind } end
    def path_parameters; env['action_dispatch.request.path_parameters'] ||= {} end

    def format
      f = path_parameters['format'] || self.GET['format'] || (env['HTTP_ACCEPT'].to_s.include?('text/html') ? 'html' : 'json')
      ActiveSupport::StringInquirer.new(f.to_s)
    end

    def request_parameters
      env['action_dispatch.request.request_parameters'] ||=
        if media_type.to_s =~ /json/
          data = raw_post
          parsed = data.strip.empty? ? {} : JSON.parse(data)
          parsed.is_a?(Hash) ? parsed : { '_json' => parsed }
        else
          uploads(self.POST)
        end
    rescue JSON::ParserError => e
      raise ActionController::BadRequest, "Error parsing JSON body: #{e.message}"
    end

    def parameters
      env['action_dispatch.request.parameters'] ||=
        ActiveSupport::HashWithIndifferentAccess.new(self.GET).update(request_parameters).update(path_parameters)
    end
    alias params parameters

    private

    def uploads(value)
      case value
      when Hash then value.key?(:tempfile) ? Http::UploadedFile.new(value) : value.transform_values { |v| uploads(v) }
      when Array then value.map { |v| uploads(v) }
      else value
      end
    end
  end

  class Response
    attr_accessor :status, :body, :headers

    def initialize
      @status = 200
      @headers = {}
      @body = nil
    end

    def content_type; headers['Content-Type'] end
    def content_type=(type) headers['Content-Type'] = type end
    def location=(url) headers['Location'] = url end

    def to_a
      type = content_type
      headers['Content-Type'] = "#{type}; charset=utf-8" if type =~ %r{\A(text/|application/json)} && !type.include?('charset')
      [status, headers, [body.to_s]]
    end
  end

  # Rails' ShowExceptions/DebugExceptions: an exception becomes a 4xx/5xx answer in the
  # request's format (JSON unless HTML was asked), unless config.action_dispatch.show_exceptions is false.
  class ShowExceptions
    mattr_accessor :rescue_responses, default: {
      'ActionController::RoutingError' => :not_found, 'AbstractController::ActionNotFound' => :not_found,
      'ActionController::BadRequest' => :bad_request, 'ActionController::ParameterMissing' => :bad_request,
      'ActionController::UnknownFormat' => :not_acceptable, 'ActiveRecord::RecordNotFound' => :not_found,
      'ActiveRecord::RecordInvalid' => :unprocessable_entity
    }

    def initialize(app, show = true)
      @app = app
      @show = show
    end

    def call(env)
      @app.call(env)
    rescue Exception => e
      raise if !@show || !e.is_a?(StandardError)
      name = e.class.ancestors.map(&:name).find { |n| rescue_responses.key?(n) }
      status = Rack::Utils.status_code(rescue_responses.fetch(name, :internal_server_error))
      Rails.logger.error("#{e.class} (#{e.message}):\n  #{Array(e.backtrace).first(20).join("\n  ")}") if status >= 500 || Rails.env.development?
      message = Rack::Utils::HTTP_STATUS_CODES[status]
      if Request.new(env).format.html?
        [status, { 'Content-Type' => 'text/plain; charset=utf-8' }, ["#{status} #{message}"]]
      else
        [status, { 'Content-Type' => 'application/json; charset=utf-8' }, [{ status: status, error: message }.to_json]]
      end
    end
  end

  module Routing
    Route = Struct.new(:verbs, :pattern, :regexp, :controller, :action, :defaults)

    class RouteSet
      attr_reader :routes

      def initialize; @routes = [] end

      def draw(&block)
        routes.clear
        Mapper.new(self).instance_exec(&block)
        self
      end

      def add_route(verbs, path, controller, action, defaults = {})
        source = Regexp.escape(path).gsub('\\(', '(?:').gsub('\\)', ')?')
        source = source.gsub(/:(\w+)/) { "(?<#{$1}>[^/.?]+)" }.gsub(/\\\*(\w+)/) { "(?<#{$1}>.+?)" }
        regexp = Regexp.new("\\A#{source}\\z")
        routes << Route.new(Array(verbs).map { |v| v.to_s.upcase }, path, regexp, controller.to_s, action.to_s, defaults)
      end

      def recognize(verb, path)
        path = path.sub(%r{(.)/+\z}, '\1')
        routes.each do |route|
          next unless route.verbs.include?(verb) || (verb == 'HEAD' && route.verbs.include?('GET'))
          next unless (match = route.regexp.match(path))
          found = match.names.zip(match.captures).reject { |_, v| v.nil? }.to_h
          return [route, route.defaults.transform_keys(&:to_s).merge(found)]
        end
        nil
      end

      def call(env)
        request = Request.new(env)
        started = Time.now
        Rails.logger.info "Started #{request.request_method} \"#{request.fullpath}\" for #{request.ip} at #{started}"
        route, path_params = recognize(request.request_method, request.path_info.empty? ? '/' : request.path_info)
        raise ActionController::RoutingError, "No route matches [#{request.request_method}] \"#{request.path_info}\"" unless route
        request.path_parameters.update(path_params.merge('controller' => route.controller, 'action' => route.action))
        controller = "#{route.controller.camelize}Controller".constantize
        controller.dispatch(route.action, request).tap do |status, _, _|
          Rails.logger.info "Completed #{status} #{Rack::Utils::HTTP_STATUS_CODES[status]} in #{((Time.now - started) * 1000).round}ms"
        end
      end
    end

    # The routes DSL (root, get/post/put/patch/delete/match, resources/resource with member and
    # collection, namespace, scope). Other stand-ins add their own methods to it (devise_for).
    class Mapper
      VERBS = %i(get post put patch delete).freeze

      def initialize(set)
        @set = set
        @scope = { path: '', module: nil, defaults: {} }
      end

      def root(to = nil, **options)
        match '/', to: to || options[:to], via: :get, as: :root, **options.except(:to)
      end

      VERBS.each do |verb|
        define_method(verb) { |path = nil, **options| match(path, via: verb, **options) }
      end

      def match(path = nil, **options)
        unless path
          path, to = options.find { |k, _| k.is_a?(String) }
          options = options.reject { |k, _| k.is_a?(String) }.merge(to: to)
        end
        path = path.to_s
        on = options[:on] || (@scope[:resource] && @scope[:within])
        to = options[:to] || options[:action] && "#{options[:controller] || @scope[:controller]}##{options[:action]}"
        if @scope[:resource] && !path.start_with?('/')
          base = on == :member ? @scope[:member_path] : (on ? @scope[:collection_path] : @scope[:nested_path])
          to ||= "#{@scope[:controller]}##{path}"
          path = "#{base}/#{path}"
        end
        to ||= path.sub(%r{\A/}, '').sub('/', '#')
        controller, action = to.to_s.split('#')
        controller = [@scope[:module], controller].compact.join('/')
        full = @scope[:resource] ? path : "#{@scope[:path]}/#{path}"
        full = "/#{full}".squeeze('/')
        full = full.chomp('/') unless full == '/'
        full += '(.:format)' unless options[:format] == false || full == '/' || full.include?(':format')
        defaults = @scope[:defaults].merge(options[:defaults] || {})
        @set.add_route(Array(options[:via] || :get), full, controller, action, defaults)
      end

      def scope(path = nil, **options, &block)
        nested = @scope.merge(options.slice(:controller))
        nested[:path] = "#{@scope[:path]}/#{options[:path] || path}".squeeze('/').chomp('/') if options[:path] || path
        nested[:module] = [@scope[:module], options[:module]].compact.join('/') if options[:module]
        nested[:defaults] = @scope[:defaults].merge(options[:defaults] || {})
        with_scope(nested, &block)
      end

      def namespace(name, **options, &block)
        scope(options[:path] || name.to_s, module: options[:module] || name.to_s, **options.except(:path, :module), &block)
      end

      def member(&block) with_scope(@scope.merge(within: :member), &block) end
      def collection(&block) with_scope(@scope.merge(within: :collection), &block) end

      def resources(*names, **options, &block)
        names.each { |name| resource_routes(name, false, options, &block) }
      end

      def resource(*names, **options, &block)
        names.each { |name| resource_routes(name, true, options, &block) }
      end

      private

      def with_scope(scope)
        saved = @scope
        @scope = scope
        yield
      ensure
        @scope = saved
      end

      def resource_routes(name, singular, options, &block)
        controller = options[:controller] || (singular ? name.to_s.pluralize : name.to_s)
        base = "#{@scope[:resource] ? @scope[:nested_path] : @scope[:path]}/#{options[:path] || name}"
        member = singular ? base : "#{base}/:id"
        actions = singular ? %i(create new show edit update destroy) : %i(index create new show edit update destroy)
        actions &= Array(options[:only]).map(&:to_sym) if options[:only]
        actions -= Array(options[:except]).map(&:to_sym) if options[:except]
        routes = { index: [:get, base], create: [:post, base], new: [:get, "#{base}/new"], edit: [:get, "#{member}/edit"],
                   show: [:get, member], update: [%i(patch put), member], destroy: [:delete, member] }
        res_scope = @scope.merge(resource: name, controller: controller, within: nil, collection_path: base, member_path: member,
                                 nested_path: singular ? base : "#{base}/:#{name.to_s.singularize}_id",
                                 defaults: @scope[:defaults].merge(options[:defaults] || {}))
        with_scope(res_scope) do
          instance_exec(&block) if block
          routes.values_at(*actions).zip(actions).each { |(verb, path), action| match "/#{path}", to: "#{controller}##{action}", via: verb }
        end
      end
    end
  end
end
