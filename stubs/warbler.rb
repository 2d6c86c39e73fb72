# Stand-in for Warbler's configuration object, the one member config/warble.rb calls:
# Warbler::Config.new { |config| ... } keeps the settings the block makes.
module Warbler
  class Settings
    def initialize
      @values = {}
    end

    def method_missing(name, *args)
      key = name.to_s
      return @values[key.chomp('=')] = args.first if key.end_with?('=')
      @values[key] ||= Settings.new
    end

    def respond_to_missing?(*)
      true
    end
  end

  class Config < Settings
    class << self
      attr_reader :last
    end

    def initialize
      super
      yield self if block_given?
      Config.instance_variable_set(:@last, self)
    end
  end
end
