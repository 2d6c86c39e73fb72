# Stand-in for ActionController 4.2 (ActionController::Base without a view layer): before filters,
# rescue_from, strong parameters, parameter wrapping, render/head/redirect_to/respond_to,
# send_data/send_file, session and cookies. An action that renders nothing answers 204.
require 'action_dispatch'
require 'stringio'

module AbstractController
  class ActionNotFound < StandardError; end
  class DoubleRenderError < StandardError; end
end

module ActionController
  class UnknownFormat < StandardError; end

  class ParameterMissing < KeyError
    attr_reader :param

    def initialize(param)
      @param = param
      super("param is missing or the value is empty: #{param}")
    end
  end

  class Parameters < ActiveSupport::HashWithIndifferentAccess
    SCALARS = [String, Symbol, NilClass, Numeric, TrueClass, FalseClass, Date, Time, StringIO, IO,
               ActionDispatch::Http::UploadedFile].freeze

    def permitted?; @permitted == true end

    def permit!
      values.flatten.each { |v| v.permit! if v.is_a?(Parameters) }
      @permitted = true
      self
    end

    def require(key)
      value = self[key]
      value.present? || value == false ? value : raise(ParameterMissing.new(key))
    end

    def permit(*filters)
      out = self.class.new
      filters.flatten.each do |filter|
        if filter.is_a?(Hash)
          filter.each do |key, spec|
            value = self[key]
            if spec == [] && value.is_a?(Array) && value.all? { |v| scalar?(v) } then out[key] = value
            elsif value.is_a?(Parameters) then out[key] = value.permit(*Array(spec))
            elsif value.is_a?(Array) then out[key] = value.grep(Parameters).map { |v| v.permit(*Array(spec)) }
            end
          end
        elsif key?(filter) && scalar?(self[filter])
          out[filter] = self[filter]
        end
      end
      out.permit!
    end

    private

    def scalar?(value) SCALARS.any? { |c| value.is_a?(c) } end
  end

  CookieJar = Struct.new(:request, :response) do
    def [](name) request.cookies[name.to_s] end

    def []=(name, value)
      value = { value: value } unless value.is_a?(Hash)
      Rack::Utils.set_cookie_header!(response.headers, name.to_s, { path: '/' }.merge(value))
      request.cookies[name.to_s] = value[:value]
    end

    def delete(name)
      Rack::Utils.delete_cookie_header!(response.headers, name.to_s, path: '/')
      request.cookies.delete(name.to_s)
    end
  end

  class Base
    class_attribute :_callbacks, :_rescue_handlers, :_wrapper_options
    self._callbacks = []
    self._rescue_handlers = []

    class Collector
      attr_reader :blocks

      def initialize; @blocks = {} end
      def method_missing(format, &block) @blocks[format.to_s] = block end
      def respond_to_missing?(*) true end
    end

    class << self
      def dispatch(action, request) new.dispatch(action, request) end
      def controller_name; name.demodulize.sub(/Controller\z/, '').underscore end
      def protect_from_forgery(**) end
      def wrap_parameters(name = nil, **options) self._wrapper_options = options.merge(name: name) end

      def before_action(*names, **options, &block) add_callback(names, options, block) end

      def skip_before_action(*names, **options)
        skip = conditions(options)
        self._callbacks = _callbacks.filter_map do |filter, conds|
          next [filter, conds] unless names.include?(filter)
          [filter, conds + [->(c) { !skip.all? { |s| s.call(c) } }]] unless skip.empty?
        end
      end

      def rescue_from(*classes, with: nil, &block)
        self._rescue_handlers = _rescue_handlers + classes.map { |c| [c, with || block] }
      end

      private

      def add_callback(names, options, block)
        added = (block ? [block] : names).map { |filter| [filter, conditions(options)] }
        self._callbacks = _callbacks + added
      end

      def conditions(options)
        only = Array(options[:only]).map(&:to_s)
        except = Array(options[:except]).map(&:to_s)
        conds = []
        conds << ->(c) { only.include?(c.action_name) } if options[:only]
        conds << ->(c) { !except.include?(c.action_name) } if options[:except]
        Array(options[:if]).each { |cond| conds << ->(c) { c.send(:_condition, cond) } }
        Array(options[:unless]).each { |cond| conds << ->(c) { !c.send(:_condition, cond) } }
        conds
      end
    end

    attr_reader :request, :response, :action_name

    def dispatch(action, request)
      @request = request
      @response = ActionDispatch::Response.new
      @action_name = action.to_s
      log_processing
      unless self.class.public_method_defined?(action) && !Base.public_method_defined?(action)
        raise AbstractController::ActionNotFound, "The action '#{action}' could not be found for #{self.class.name}"
      end
      begin
        process_action
      rescue Exception => e
        handler = rescue_handler(e) or raise
        handler.is_a?(Proc) ? instance_exec(e, &handler) : (method(handler).arity.zero? ? send(handler) : send(handler, e))
      end
      head :no_content unless performed?
      response.to_a
    end

    def controller_name; self.class.controller_name end
    def logger; Rails.logger end
    def headers; response.headers end
    def session; request.env['rack.session'] ||= {} end
    def cookies; @_cookies ||= CookieJar.new(request, response) end
    def performed?; !response.body.nil? end

    def params
      @_params ||= Parameters.new(request.parameters).tap { |p| wrap_parameters(p) }
    end

    def render(options = {}, extra = {})
      double_render_check
      options = extra unless options.is_a?(Hash)
      response.status = Rack::Utils.status_code(options[:status]) if options[:status]
      response.location = options[:location] if options[:location]
      type, body =
        if options.key?(:json)
          json = options[:json]
          ['application/json', json.is_a?(String) ? json : json.to_json(options.slice(:include, :only, :except, :methods).presence)]
        elsif options.key?(:plain) || options.key?(:text) then ['text/plain', options[:plain] || options[:text]]
        elsif options.key?(:html) then ['text/html', options[:html]]
        elsif options.key?(:body) then [nil, options[:body]]
        else ['text/plain', '']
        end
      response.content_type = options[:content_type] || type || response.content_type
      response.body = body.to_s
    end

    def head(status, options = {})
      response.status = Rack::Utils.status_code(status)
      response.location = options[:location] if options[:location]
      response.content_type = options[:content_type] if options[:content_type]
      response.body = ''
    end

    def redirect_to(url, options = {})
      double_render_check
      url = "#{request.base_url}#{url}" if url.start_with?('/')
      response.status = Rack::Utils.status_code(options[:status] || :found)
      response.location = url
      response.content_type = 'text/html'
      response.body = %(<html><body>You are being <a href="#{url}">redirected</a>.</body></html>)
    end

    # Picks the block of the asked format, else JSON's, else the first one.
    def respond_to(*)
      collector = Collector.new
      yield collector
      blocks = collector.blocks
      format = [request.format.to_s, 'json'].find { |f| blocks.key?(f) } || blocks.keys.first
      raise UnknownFormat, 'ActionController::UnknownFormat' unless format
      blocks[format] ? blocks[format].call : head(:no_content)
    end

    def send_data(data, options = {})
      type = options[:type] || 'application/octet-stream'
      response.content_type = type.is_a?(Symbol) ? Rack::Mime.mime_type(".#{type}") : type.to_s
      disposition = options.fetch(:disposition, 'attachment').to_s
      response.headers['Content-Disposition'] = options[:filename] ? %(#{disposition}; filename="#{options[:filename]}") : disposition
      response.headers['Content-Transfer-Encoding'] = 'binary'
      response.status = Rack::Utils.status_code(options[:status]) if options[:status]
      response.body = data.to_s
    end

    def send_file(path, options = {})
      path = path.to_s
      send_data(File.binread(path), { filename: File.basename(path), type: Rack::Mime.mime_type(File.extname(path)) }.merge(options))
    end

    private

    def double_render_check
      raise AbstractController::DoubleRenderError, 'Render and/or redirect were called multiple times in this action' if performed?
    end

    def process_action
      self.class._callbacks.each do |filter, conds|
        next unless conds.all? { |c| c.call(self) }
        filter.is_a?(Proc) ? instance_exec(self, &filter) : send(filter)
        return if performed?
      end
      send(action_name)
    end

    def _condition(cond) cond.is_a?(Proc) ? instance_exec(&cond) : send(cond) end

    def rescue_handler(error)
      self.class._rescue_handlers.reverse_each do |klass, handler|
        return handler if (klass.is_a?(Module) ? klass : klass.to_s.constantize) === error
      end
      nil
    end

    # wrap_parameters format: [:json]: a JSON body's parameters (those that are columns of the
    # controller's model, if it has one) also go under the controller's key, e.g. params[:game].
    def wrap_parameters(params)
      options = self.class._wrapper_options
      return unless options && Array(options[:format]).map(&:to_s).any? { |f| request.media_type.to_s.include?(f) }
      key = (options[:name] || controller_name.singularize).to_s
      return if request.request_parameters.key?(key)
      model = (self.class.name.sub(/Controller\z/, '').classify.constantize rescue nil)
      names = options[:include] || (model.column_names if model.respond_to?(:column_names))
      body = request.request_parameters.except('authenticity_token', '_method', 'utf8', '_json')
      params[key] = names ? body.slice(*Array(names).map(&:to_s)) : body
    end

    def log_processing
      logger.info "Processing by #{self.class.name}##{action_name} as #{request.format.upcase}"
      shown = request.parameters.except('controller', 'action')
      logger.info "  Parameters: #{filter_parameters(shown).inspect}" unless shown.empty?
    end

    def filter_parameters(hash)
      names = Rails.application.config.filter_parameters.map(&:to_s)
      hash.to_h do |k, v|
        [k, names.any? { |n| k.to_s.include?(n) } ? '[FILTERED]' : (v.is_a?(Hash) ? filter_parameters(v) : v)]
      end
    end
  end
end

ActiveSupport.run_load_hooks(:action_controller, ActionController::Base)
