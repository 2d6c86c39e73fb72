# Stand-in for the Paperclip gem, with only what the app's models call: has_attached_file keeps an
# uploaded file at the path of Attachment.default_options (config/initializers/paperclip) and fills
# the <name>_file_name, _content_type, _file_size and _updated_at columns of the add_attachment
# migrations; validates_attachment_content_type refuses other content types; record.<name> = nil
# (or <name>.clear) removes the file when the record is saved; destroying the record removes it too.
require 'fileutils'

module Paperclip
  class Attachment
    class << self
      attr_accessor :default_options
    end
    self.default_options = { url: '/system/:class/:attachment/:id_partition/:style/:filename', path: ':rails_root/public:url' }

    def initialize(name, record, options)
      @name = name
      @record = record
      @options = Attachment.default_options.merge(options)
    end

    def original_filename
      @record.send("#{@name}_file_name")
    end

    def file?
      original_filename.present?
    end
    alias present? file?

    def blank?
      !file?
    end

    def exists?
      file? && File.file?(path)
    end

    def url(_style = :original)
      file? ? interpolate(@options[:url]) : @options[:default_url]
    end

    def path(_style = :original)
      interpolate(@options[:path]) if file?
    end

    # Takes an uploaded file (or a File, typed by its extension), or nil to clear; the file is written when the record is saved.
    def assign(file)
      return if file == ''
      @replaced ||= path if @record.persisted?
      @file = file
      name = file && (file.respond_to?(:original_filename) ? file.original_filename : File.basename(file.path))
      @record.send("#{@name}_file_name=", name && name.gsub(%r{[&$+,/:;=?@<>\[\]{}|\\^~%# ]}, '_'))
      @record.send("#{@name}_content_type=", file.respond_to?(:content_type) ? file.content_type : name && Rack::Mime.mime_type(File.extname(name), nil))
      @record.send("#{@name}_file_size=", file && File.size(file.path))
      @record.send("#{@name}_updated_at=", file && Time.now)
    end

    def clear
      assign(nil)
    end

    def flush
      FileUtils.rm_f(@replaced) if @replaced
      if @file
        FileUtils.mkdir_p(File.dirname(path))
        IO.copy_stream(@file.path, path)
      end
      @replaced = @file = nil
    end

    def destroy
      FileUtils.rm_f(path) if file?
    end

    private

    def interpolate(pattern)
      pattern.gsub(/:\w+/) do |key|
        case key
        when ':rails_root' then Rails.root.to_s
        when ':url' then url
        when ':class' then @record.class.name.underscore.pluralize
        when ':attachment' then @name.to_s.pluralize
        when ':id_partition' then format('%09d', @record.id.to_i).scan(/\d{3}/).join('/')
        when ':style' then 'original'
        when ':filename' then original_filename
        else key
        end
      end
    end
  end

  module ClassMethods
    def has_attached_file(name, options = {})
      define_method(name) { (@attachments ||= {})[name] ||= Attachment.new(name, self, options) }
      define_method("#{name}=") { |file| send(name).assign(file) }
      after_save { |record| record.send(name).flush }
      after_destroy { |record| record.send(name).destroy }
    end

    def validates_attachment_content_type(name, options)
      validate do |record|
        type = record.send("#{name}_content_type")
        unless type.blank? || Array(options[:content_type]).any? { |allowed| allowed === type }
          record.errors.add(:"#{name}_content_type", 'is invalid')
          record.errors.add(name, 'is invalid')
        end
      end
    end
  end
end

ActiveSupport.on_load(:active_record) { extend Paperclip::ClassMethods }
