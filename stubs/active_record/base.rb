# Models of the ActiveRecord stand-in: attributes from the table's columns, persistence, dirty
# tracking, callbacks, validations, associations and JSON, with Rails 4.2's names and meanings.
module ActiveRecord
  MODELS = []

  class Errors # ActiveModel::Errors
    include Enumerable
    attr_reader :messages
    MESSAGES = { blank: "can't be blank", invalid: 'is invalid', taken: 'has already been taken' }.freeze
    def initialize(base) @base = base; @messages = {} end
    def [](attr) @messages[attr.to_sym] ||= [] end
    def add(attr, msg = :invalid, options = {}) msg = options[:message] || msg; self[attr] << (MESSAGES[msg] || msg.to_s) end
    def each; @messages.each { |a, ms| ms.each { |m| yield a, m } } end
    def size; to_a.size end
    alias count size
    def empty?; size.zero? end
    def any?; !empty? end
    def clear; @messages.clear end
    def full_messages; map { |a, m| a == :base ? m : "#{@base.class.human_attribute_name(a)} #{m}" } end
    def to_hash(*) @messages.reject { |_, ms| ms.empty? } end
    def as_json(*) to_hash.as_json end
  end

  class Base
    class << self
      def inherited(model) super; MODELS << model end

      # database: a path relative to Rails.root (else the working folder) or ':memory:'
      def establish_connection(config)
        db = config.to_h.transform_keys(&:to_s)['database'].to_s
        db = File.expand_path(db, (defined?(Rails) && Rails.root || Dir.pwd).to_s).tap { |f| FileUtils.mkdir_p(File.dirname(f)) } unless db == ':memory:'
        ActiveRecord.connection&.close
        MODELS.each(&:reset_column_information)
        ActiveRecord.connection = Connection.new(db)
      end

      def connection; ActiveRecord.connection || raise(ActiveRecordError, 'establish_connection first') end
      def transaction(*, &block) connection.transaction(&block) end
      def table_name; @table_name ||= superclass == Base ? name.split('::').last.underscore.pluralize : superclass.table_name end
      def table_name=(name) @table_name = name.to_s; reset_column_information end
      def columns_hash; @columns_hash ||= connection.columns(table_name).to_h { |c| [c.name, c] }.tap { |h| attribute_methods(h.keys) } end
      def columns; columns_hash.values end
      def column_names; columns_hash.keys end
      def reset_column_information; @columns_hash = nil end
      def human_attribute_name(attr, *) attr.to_s.sub(/_id\z/, '').tr('_', ' ').capitalize end
      def instantiate(row) allocate.send(:init_from_db, row) end
      def create(attrs = nil, &block) attrs.is_a?(Array) ? attrs.map { |a| create(a, &block) } : new(attrs, &block).tap(&:save) end
      def create!(attrs = nil, &block) attrs.is_a?(Array) ? attrs.map { |a| create!(a, &block) } : new(attrs, &block).tap(&:save!) end
      def all; (Thread.current[:active_record_scopes] ||= {})[self] || Relation.new(self) end
      def unscoped; Relation.new(self) end
      def scope(name, body) singleton_class.send(:define_method, name) { |*a| all.scoping { body.call(*a) } || all } end
      def serialize(attr, coder = YAML) serialized[attr.to_s] = coder end # the column holds coder.dump(value)
      def serialized; @serialized ||= superclass.respond_to?(:serialized) ? superclass.serialized.dup : {} end
      def callbacks; @callbacks ||= superclass.respond_to?(:callbacks) ? superclass.callbacks.transform_values(&:dup) : {} end
      def reflections; @reflections ||= superclass.respond_to?(:reflections) ? superclass.reflections.dup : {} end
      def association_class(name) (self.name.include?('::') ? Object.const_get(self.name.rpartition('::')[0]) : Object).const_get(name) end

      %i[where order reorder limit offset select includes none first last find find_by find_by! exists? count sum average minimum
         maximum pluck ids update_all delete_all destroy_all first_or_create find_or_create_by find_or_create_by! find_or_initialize_by]
        .each { |m| define_method(m) { |*a, &b| all.public_send(m, *a, &b) } }

      # Callbacks: method names, procs or objects, with if:/unless:/on: options.
      def set_callback(kind, *args, &block) options = ActiveRecord.extract_options!(args); (args << block).compact.each { |callback| (callbacks[kind] ||= []) << [callback, options] } end
      %w[validation save create update destroy].product(%w[before after]) { |k, w| define_method("#{w}_#{k}") { |*a, &b| set_callback(:"#{w}_#{k}", *a, &b) } }
      %i[after_initialize after_find after_commit validate].each { |k| define_method(k) { |*a, &b| set_callback(k, *a, &b) } }

      # validates :a, presence:, uniqueness: (scope:), numericality:, inclusion: (in:), length:, format: (with:), allow_nil:, allow_blank:, message:, if:, unless:, on:
      def validates(*attrs)
        options = ActiveRecord.extract_options!(attrs)
        common = options.slice(:if, :unless, :on, :allow_nil, :allow_blank, :message)
        options.except(*common.keys).each do |kind, arg|
          kind_options = common.merge(arg.is_a?(Hash) ? arg : arg.is_a?(Regexp) ? { with: arg } : arg.respond_to?(:include?) ? { in: arg } : {})
          validate(kind_options.slice(:if, :unless, :on)) { attrs.each { |a| validate_attribute(kind, a, kind_options) } } if arg
        end
      end
      %i[presence uniqueness numericality inclusion length format].each do |kind|
        define_method("validates_#{kind}_of") { |*a| options = ActiveRecord.extract_options!(a); validates(*a, kind => options.empty? || options) }
      end

      def belongs_to(name, scope = nil, options = {})
        options = scope if scope.is_a?(Hash)
        fk = (options[:foreign_key] || "#{name}_id").to_s
        reflections[name] = { macro: :belongs_to, fk: fk, class_name: options[:class_name] || name.to_s.camelize }
        define_method(name) do |force = false|
          key = self[fk]
          c = association_cache[name]
          return c[1] if c && !force && c[0] == key
          (association_cache[name] = [key, key && self.class.association_class(self.class.reflections[name][:class_name]).find_by(id: key)])[1]
        end
        define_method("#{name}=") { |r| self[fk] = r&.id; association_cache[name] = [r&.id, r] }
      end

      def has_many(name, scope = nil, options = {}) reflect(name, :has_many, scope, options); define_method(name) { |*| association(name) } end

      def has_one(name, scope = nil, options = {})
        fk = reflect(name, :has_one, scope, options)[:fk]
        define_method(name) { |force = false| (!force && association_cache[name] || (association_cache[name] = [nil, association(name).first]))[1] }
        define_method("#{name}=") { |r| (r[fk] = id; r.save if persisted?) if r; association_cache[name] = [nil, r] }
        define_method("build_#{name}") { |attrs = nil| (association_cache[name] = [nil, association(name).new(attrs)])[1] }
        define_method("create_#{name}") { |attrs = nil| send("build_#{name}", attrs).tap(&:save) }
        define_method("create_#{name}!") { |attrs = nil| send("build_#{name}", attrs).tap(&:save!) }
      end

      private

      def attribute_methods(names)
        @attribute_methods ||= Module.new.tap { |m| include m }
        (names - @attribute_methods.instance_methods.map(&:to_s)).each do |n|
          @attribute_methods.module_eval do
            define_method(n) { self[n] }
            define_method("#{n}=") { |v| self[n] = v }
            define_method("#{n}?") { self[n].is_a?(Numeric) ? !self[n].zero? : self[n].present? }
            define_method("#{n}_changed?") { changed_attributes.key?(n) }
            define_method("#{n}_was") { @original.fetch(n) { self[n] } }
          end
        end
      end

      # has_many/has_one: foreign_key:, class_name:, dependent: :destroy or :delete_all, a scope lambda
      def reflect(name, macro, scope, options)
        options, scope = scope, nil if scope.is_a?(Hash)
        before_destroy { Array(send(name)).each { |r| options[:dependent] == :destroy ? r.destroy : r.delete }; true } if options[:dependent]
        reflections[name] = { macro: macro, fk: (options[:foreign_key] || "#{self.name.split('::').last.underscore}_id").to_s, scope: scope,
                              class_name: options[:class_name] || (macro == :has_many ? name.to_s.singularize : name.to_s).camelize }
      end
    end

    def initialize(attrs = nil)
      @attributes = self.class.columns_hash.transform_values(&:default)
      @original = copy(@attributes)
      @new_record = true
      assign_attributes(attrs) if attrs
      yield self if block_given?
      run_callbacks(:initialize)
    end

    def id; self['id'] end
    def id=(v) self['id'] = v end
    def [](name) @attributes[name.to_s] end
    alias read_attribute []

    def []=(name, value)
      (@raw ||= {})[name = name.to_s] = value
      c = self.class.columns_hash[name]
      @attributes[name] = c && !self.class.serialized[name] ? c.cast(value) : value
    end
    alias write_attribute []=

    def attributes; @attributes.dup end
    def attribute_names; @attributes.keys end
    def has_attribute?(name) @attributes.key?(name.to_s) end

    def assign_attributes(attrs)
      raise ActiveModel::ForbiddenAttributesError if attrs.respond_to?(:permitted?) && !attrs.permitted?
      attrs.each { |k, v| respond_to?("#{k}=") ? public_send("#{k}=", v) : raise(UnknownAttributeError, "unknown attribute '#{k}' for #{self.class.name}.") }
    end
    alias attributes= assign_attributes

    def changed_attributes; @attributes.each_with_object({}) { |(k, v), h| h[k] = @original[k] unless v == @original[k] } end
    def changed; changed_attributes.keys end
    def changes; changed_attributes.to_h { |k, old| [k, [old, self[k]]] } end
    def new_record?; @new_record end
    def persisted?; !(@new_record || @destroyed) end
    def errors; @errors ||= Errors.new(self) end
    def transaction(&block) self.class.transaction(&block) end
    def ==(other) other.class == self.class && (equal?(other) || (!id.nil? && other.id == id)) end
    alias eql? ==
    def hash; id.nil? ? super : [self.class, id].hash end
    def as_json(options = nil) serializable_hash(options).as_json end

    def valid?(context = nil)
      @on = context || (@new_record ? :create : :update)
      errors.clear
      run_callbacks(:validation) { run_callback_list(:validate, false) } != false && errors.empty?
    end

    # In a transaction: validation, before_save, before_create/update, the row, the after callbacks;
    # after_commit once the outer transaction commits. False (rolled back) when one fails.
    def save(opts = {})
      on = @new_record ? :create : :update
      transaction do
        raise Rollback unless (opts[:validate] == false || valid?) && run_callbacks(:save) { run_callbacks(on) { on == :create ? insert_row : update_row } } != false
        @original = copy(@attributes)
        @raw = nil
        self.class.connection.after_commit { @on = on; run_callback_list(:after_commit) }
      end != nil
    end

    def save!(opts = {}) save(opts) || raise(errors.empty? ? RecordNotSaved.new('Failed to save the record') : RecordInvalid.new(self)) end
    def update(attrs) transaction { assign_attributes(attrs); save } end
    def update!(attrs) transaction { assign_attributes(attrs); save! } end
    def update_column(name, value) update_columns(name => value) end

    # Straight to the table: no validations, callbacks or updated_at.
    def update_columns(attrs)
      raise ActiveRecordError, 'cannot update a new record' if new_record?
      attrs.each { |k, v| self[k] = v; @original[k.to_s] = self[k] }
      write_columns(attrs.keys.map(&:to_s))
    end

    def destroy
      transaction do
        run_callbacks(:destroy) { delete } or raise Rollback
        self.class.connection.after_commit { @on = :destroy; run_callback_list(:after_commit) }
        self
      end || false
    end

    def delete; self.class.unscoped.where(id: id).delete_all unless new_record?; @destroyed = true; self end
    def reload(*) @attributes = self.class.unscoped.find(id).attributes; @original = copy(@attributes); @association_cache = @raw = nil; self end

    # The attributes (through their readers) with only:/except:/methods:/include: as in Rails 4.2.
    def serializable_hash(options = nil)
      options ||= {}
      names = attribute_names
      names &= Array(options[:only]).map(&:to_s) if options[:only]
      names -= Array(options[:except]).map(&:to_s) if options[:except]
      h = (names + Array(options[:methods]).map(&:to_s)).to_h { |n| [n, send(n)] }
      (options[:include].is_a?(Hash) ? options[:include] : Array(options[:include]).to_h { |n| [n, {}] }).each do |n, include_options|
        v = send(n)
        h[n.to_s] = v.respond_to?(:to_ary) ? v.to_ary.map { |r| r.serializable_hash(include_options) } : v&.serializable_hash(include_options)
      end
      h
    end

    # The before_ callbacks of kind (false from one halts), the block, then the after_ ones.
    def run_callbacks(kind)
      return false if run_callback_list(:"before_#{kind}") == false
      result = block_given? ? yield : true
      run_callback_list(:"after_#{kind}") unless result == false
      result
    end

    private

    def copy(hash) hash.transform_values(&:dup) end
    def association_cache; @association_cache ||= {} end

    def init_from_db(row)
      cols = self.class.columns_hash
      coders = self.class.serialized
      @attributes = row.to_h { |k, v| [k, coders[k] ? v && coders[k].load(v) : cols[k] ? cols[k].cast(v) : v] }
      @original = copy(@attributes)
      @new_record = false
      run_callbacks(:find)
      run_callbacks(:initialize)
      self
    end

    def association(name)
      r = self.class.reflections[name]
      rel = self.class.association_class(r[:class_name]).where(r[:fk] => id)
      rel = rel.none if new_record?
      s = r[:scope]
      s ? (s.arity.zero? ? rel.instance_exec(&s) : rel.instance_exec(self, &s)) || rel : rel
    end

    def insert_row
      now = Time.now.utc
      %w[created_at updated_at].each { |c| self[c] = now if has_attribute?(c) && self[c].nil? }
      c = self.class.connection
      cols = @attributes.keys.select { |k| self.class.columns_hash[k] && !(k == 'id' && id.nil?) }
      new_id = c.insert("INSERT INTO \"#{self.class.table_name}\" " +
                        (cols.empty? ? 'DEFAULT VALUES' : "(#{cols.map { |k| c.quote_name k }.join(', ')}) VALUES (#{quoted(cols).join(', ')})"))
      @attributes['id'] ||= new_id if has_attribute?('id')
      @new_record = false
      true
    end

    def update_row
      names = changed
      (self['updated_at'] = Time.now.utc; names << 'updated_at') if names.any? && has_attribute?('updated_at') && !names.include?('updated_at')
      write_columns(names)
    end

    def quoted(names)
      coders = self.class.serialized
      names.map { |n| v = self[n]; self.class.connection.quote(coders[n] && !v.nil? ? coders[n].dump(v) : v, self.class.columns_hash[n]&.type) }
    end

    def write_columns(names)
      names = names.select { |n| self.class.columns_hash[n] }
      set = names.zip(quoted(names)).map { |n, v| "\"#{n}\" = #{v}" }.join(', ')
      self.class.connection.update("UPDATE \"#{self.class.table_name}\" SET #{set} WHERE \"id\" = #{id.to_i}") unless names.empty?
      true
    end

    def run_callback_list(key, halt = true)
      (self.class.callbacks[key] || []).each do |callback, options|
        next if (options[:on] && !Array(options[:on]).include?(@on)) || !Array(options[:if]).all? { |c| run_callback(c) } || Array(options[:unless]).any? { |c| run_callback(c) }
        v = callback.is_a?(Symbol) || callback.is_a?(Proc) ? run_callback(callback) : callback.public_send(key, self)
        return false if halt && v == false && key.start_with?('before')
      end
      true
    end

    def run_callback(callback)
      return send(callback) unless callback.is_a?(Proc)
      callback.arity == 1 ? instance_exec(self, &callback) : instance_exec(&callback)
    end

    def validate_attribute(kind, attr, options)
      v = kind == :numericality && @raw&.key?(attr.to_s) ? @raw[attr.to_s] : send(attr)
      return if (options[:allow_nil] && v.nil?) || (options[:allow_blank] && v.blank?)
      msg = case kind
            when :presence then "can't be blank" if v.blank?
            when :uniqueness
              rel = Array(options[:scope]).inject(self.class.unscoped.where(attr => v)) { |r, s| r.where(s => send(s)) }
              'has already been taken' if (persisted? ? rel.where.not(id: id) : rel).exists?
            when :inclusion then 'is not included in the list' unless (options[:in] || options[:within]).include?(v)
            when :format then 'is invalid' unless options[:with] ? v.to_s =~ options[:with] : v.to_s !~ options[:without]
            when :length then length_error(v.respond_to?(:length) ? v.length : v.to_s.length, options)
            when :numericality then number_error(v, options)
            end
      errors.add(attr, options[:message] || msg) if msg
    end

    def length_error(n, options)
      min, max = (r = options[:in] || options[:within]) ? [r.min, r.max] : [options[:minimum], options[:maximum]]
      chars = ->(c) { "#{c} character#{'s' unless c == 1}" }
      return "is the wrong length (should be #{chars[options[:is]]})" if options[:is] && n != options[:is]
      return "is too short (minimum is #{chars[min]})" if min && n < min
      "is too long (maximum is #{chars[max]})" if max && n > max
    end

    def number_error(v, options)
      s = v.to_s.strip
      return 'is not a number' unless v.is_a?(Numeric) || s =~ /\A[+-]?(\d+\.?\d*|\.\d+)([eE][+-]?\d+)?\z/
      return 'must be an integer' if options[:only_integer] && !(v.is_a?(Integer) || s =~ /\A[+-]?\d+\z/)
      n = v.is_a?(Numeric) ? v : BigDecimal(s)
      { greater_than: :>, greater_than_or_equal_to: :>=, equal_to: :==, less_than: :<, less_than_or_equal_to: :<=, other_than: :!= }.each do |k, op|
        lim = options[k].is_a?(Symbol) ? send(options[k]) : options[k]
        return "must be #{k.to_s.tr('_', ' ')} #{lim}" if options.key?(k) && !n.send(op, lim)
      end
      nil
    end
  end
end
