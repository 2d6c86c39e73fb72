# Stand-in for ActiveSupport 4.2: the core extensions, inflector, HashWithIndifferentAccess,
# Concern, OrderedOptions, StringInquirer, Logger and load hooks that the app and the other
# stand-ins call. Time.current is UTC (no config.time_zone).
require 'json'
require 'logger'
require 'time'
require 'date'

class Object
  def blank?; respond_to?(:empty?) ? !!empty? : !self end
  def present?; !blank? end
  def presence; self if present? end
  def try(*args, &block)
    return yield(self) if args.empty? && block
    public_send(*args, &block) if respond_to?(args.first)
  end
  def instance_values; instance_variables.to_h { |v| [v.to_s[1..-1], instance_variable_get(v)] } end
  def as_json(options = nil); respond_to?(:to_hash) ? to_hash.as_json(options) : instance_values.as_json(options) end
end

class NilClass; def try(*) end end
class String; def blank?; /\A[[:space:]]*\z/.match?(self) end end
class Numeric; def blank?; false end end

[String, Numeric, NilClass, TrueClass, FalseClass].each { |c| c.class_eval { def as_json(*) self end } }
class Symbol; def as_json(*) to_s end end
class Float; def as_json(*) finite? ? self : nil end end
class Hash; def as_json(options = nil) to_h { |k, v| [k.to_s, v.as_json(options)] } end end
class Array; def as_json(options = nil) map { |v| v.as_json(options) } end end
class Time; def as_json(*) utc.xmlschema(3) end end
class Date; def as_json(*) strftime('%Y-%m-%d') end end

module ActiveSupport
  # to_json goes through as_json, as in Rails; the json generator's own calls pass a State.
  module ToJsonWithAsJson
    def to_json(options = nil)
      options.is_a?(JSON::State) ? super(options) : JSON.generate(as_json(options))
    end
  end
  [Object, Hash, Array, String, Symbol, Numeric, NilClass, TrueClass, FalseClass, Time, Date].each do |c|
    c.prepend ToJsonWithAsJson
  end

  module Inflector
    PLURALS = [[/$/, 's'], [/s$/i, 's'], [/(alias|status)$/i, '\1es'], [/([ti])um$/i, '\1a'], [/sis$/i, 'ses'],
               [/(?:([^f])fe|([lr])f)$/i, '\1\2ves'], [/([^aeiouy]|qu)y$/i, '\1ies'], [/(x|ch|ss|sh)$/i, '\1es']].reverse
    SINGULARS = [[/s$/i, ''], [/(ss)$/i, '\1'], [/([ti])a$/i, '\1um'], [/([^f])ves$/i, '\1fe'], [/([lr])ves$/i, '\1f'],
                 [/([^aeiouy]|qu)ies$/i, '\1y'], [/(x|ch|ss|sh)es$/i, '\1'], [/(alias|status)(es)?$/i, '\1'],
                 [/(database)s$/i, '\1']].reverse
    IRREGULARS = { 'person' => 'people', 'man' => 'men', 'child' => 'children' }.freeze
    UNCOUNTABLES = %w(equipment information money species series fish sheep).freeze

    module_function

    def inflect(word, rules, irregulars)
      w = word.to_s
      last = w[/[a-z]+\z/i].to_s
      return w if w.empty? || UNCOUNTABLES.include?(last.downcase)
      irregulars.each { |from, to| return w.sub(/#{from}\z/i) { |m| m[0] + to[1..-1] } if last.casecmp?(from) }
      rule, rep = rules.find { |r, _| r.match?(w) }
      rule ? w.sub(rule, rep) : w
    end

    def pluralize(w) inflect(w, PLURALS, IRREGULARS) end
    def singularize(w) inflect(w, SINGULARS, IRREGULARS.invert) end
    def camelize(term)
      term.to_s.sub(/\A[a-z\d]*/, &:capitalize).gsub(%r{(?:_|(/))([a-z\d]*)}i) { "#{$1}#{$2.capitalize}" }.gsub('/', '::')
    end
    def underscore(word)
      word.to_s.gsub('::', '/').gsub(/([A-Z\d]+)([A-Z][a-z])/, '\1_\2').gsub(/([a-z\d])([A-Z])/, '\1_\2').tr('-', '_').downcase
    end
    def humanize(w) w.to_s.sub(/_id\z/, '').tr('_', ' ').strip.downcase.sub(/\A\w/, &:upcase) end
    def inflections(_locale = :en) yield self if block_given? end
  end

  class StringInquirer < String
    def method_missing(name, *args)
      name.end_with?('?') ? self == name.to_s.chomp('?') : super
    end
    def respond_to_missing?(name, priv = false) name.end_with?('?') || super end
  end

  class HashWithIndifferentAccess < Hash
    def initialize(hash = nil)
      super()
      hash.is_a?(Hash) ? update(hash) : (self.default = hash)
    end
    def self.[](*args) new(Hash[*args]) end
    def [](k) super(convert_key(k)) end
    def []=(k, v) super(convert_key(k), convert_value(v)) end
    alias store []=
    %i(key? include? has_key? member? fetch delete dig).each { |m| define_method(m) { |k, *a, &b| super(convert_key(k), *a, &b) } }
    def values_at(*ks) super(*ks.map { |k| convert_key(k) }) end
    def update(*others) others.each { |h| h.each { |k, v| self[k] = v } }; self end
    alias merge! update
    def merge(*others) dup.update(*others) end
    def slice(*ks) self.class.new(super(*ks.map { |k| convert_key(k) })) end
    def except(*ks) self.class.new(super(*ks.map { |k| convert_key(k) })) end
    def select(&b) self.class.new(super) end
    def reject(&b) self.class.new(super) end
    def to_hash; to_h { |k, v| [k, v.is_a?(HashWithIndifferentAccess) ? v.to_hash : v] } end

    private

    def convert_key(k) k.is_a?(Symbol) ? k.to_s : k end
    def convert_value(v)
      case v
      when Hash then v.instance_of?(self.class) ? v : self.class.new(v)
      when Array then v.map { |e| convert_value(e) }
      else v
      end
    end
  end

  class OrderedOptions < Hash
    def [](k) super(k.to_sym) end
    def []=(k, v) super(k.to_sym, v) end
    def method_missing(name, *args)
      n = name.to_s
      n.end_with?('=') ? self[n.chomp('=')] = args.first : self[name]
    end
    def respond_to_missing?(*) true end
  end

  module Concern
    def self.extended(base) base.instance_variable_set(:@_dependencies, []) end

    def append_features(base)
      if base.instance_variable_defined?(:@_dependencies)
        base.instance_variable_get(:@_dependencies) << self
        return false
      end
      return false if base < self
      @_dependencies.each { |dep| base.send(:include, dep) }
      super
      base.extend const_get(:ClassMethods) if const_defined?(:ClassMethods, false)
      base.class_eval(&@_included_block) if @_included_block
    end

    def included(base = nil, &block) base ? super(base) : @_included_block = block end

  end

  class Logger < ::Logger
    def initialize(*args)
      super
      self.formatter = proc { |_s, _t, _p, msg| "#{msg.is_a?(String) ? msg : msg.inspect}\n" }
    end
  end

  @load_hooks = Hash.new { |h, k| h[k] = [] }
  @loaded = Hash.new { |h, k| h[k] = [] }
  def self.on_load(name, &block)
    @loaded[name].each { |base| base.instance_eval(&block) }
    @load_hooks[name] << block
  end
  def self.run_load_hooks(name, base = Object)
    @loaded[name] << base
    @load_hooks[name].each { |hook| base.instance_eval(&hook) }
  end
end

HashWithIndifferentAccess = ActiveSupport::HashWithIndifferentAccess

class String
  inflector = ActiveSupport::Inflector
  %i(pluralize singularize camelize underscore humanize).each { |m| define_method(m) { inflector.send(m, self) } }
  def classify; sub(/.*\./, '').singularize.camelize end
  def demodulize; sub(/\A.*::/, '') end
  def foreign_key; "#{demodulize.underscore}_id" end
  def constantize; Object.const_get(self) end
end

class Time
  def self.current; now.utc end
end

class Date
  def self.current; Time.current.to_date end
end

class Module
  def mattr_accessor(*names, instance_accessor: true, default: nil)
    names.each do |name|
      ivar = :"@#{name}"
      instance_variable_set(ivar, default)
      define_singleton_method(name) { instance_variable_get(ivar) }
      define_singleton_method(:"#{name}=") { |v| instance_variable_set(ivar, v) }
      next unless instance_accessor
      mod = self
      define_method(name) { mod.send(name) }
      define_method(:"#{name}=") { |v| mod.send(:"#{name}=", v) }
    end
  end
end

class Class
  def class_attribute(*names, instance_writer: true, instance_reader: true, instance_accessor: true)
    names.each do |name|
      define_singleton_method(name) { nil }
      define_singleton_method(:"#{name}=") do |value|
        singleton_class.class_eval { define_method(name) { value } }
        value
      end
      define_method(name) { self.class.public_send(name) } if instance_reader && instance_accessor
      define_method(:"#{name}?") { !!public_send(name) } if instance_reader && instance_accessor
      define_method(:"#{name}=") { |v| singleton_class.class_eval { define_method(name) { v } } } if instance_writer && instance_accessor
    end
  end
end
