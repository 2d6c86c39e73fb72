# Query relation of the ActiveRecord stand-in: chainable, lazily loaded, Enumerable. Class methods
# and scopes of the model are reachable from it and run with the relation as current scope.
module ActiveRecord
  class Relation
    include Enumerable
    attr_reader :klass

    def initialize(klass) @klass = klass; @where = []; @where_values_hash = {}; @order = [] end
    def initialize_copy(_) @where = @where.dup; @where_values_hash = @where_values_hash.dup; @order = @order.dup; @records = nil end
    def spawn(&block) dup.tap { |r| r.instance_eval(&block) } end

    WhereChain = Struct.new(:rel) do # where.not
      def not(*args) c = rel.send(:cond_sql, *args); rel.spawn { @where << "NOT (#{c})" } end
    end

    def where(*args)
      return WhereChain.new(self) if args.empty?
      c = args.first
      return self if c.blank?
      sql = cond_sql(*args)
      spawn { @where << sql; c.each { |k, v| @where_values_hash[k.to_s] = v unless [Array, Hash, Relation].any? { |t| v.is_a?(t) } } if c.is_a?(Hash) }
    end

    def order(*args)
      sql = args.flat_map { |o| o.is_a?(Hash) ? o.map { |k, d| "#{col(k)} #{d.upcase}" } : o.is_a?(Symbol) ? "#{col(o)} ASC" : o.to_s }
      spawn { @order += sql }
    end

    def reorder(*args) spawn { @order = [] }.order(*args) end
    def reverse_order; sql = (@order.empty? ? ["#{col(:id)} ASC"] : @order.join(',').split(',')).map { |o| o =~ /\sdesc\s*\z/i ? o.sub(/desc\s*\z/i, 'ASC') : "#{o.sub(/\sasc\s*\z/i, '')} DESC" }; spawn { @order = sql } end
    def limit(n) spawn { @limit = n } end
    def offset(n) spawn { @offset = n } end
    def none; spawn { @none = true } end
    def includes(*) self end

    def select(*cols, &block)
      return to_a.select(&block) if block
      sql = cols.map { |c| expr(c) }.join(', ')
      spawn { @select = sql }
    end

    def to_sql(select = nil)
      sql = +"SELECT #{select || @select || %("#{klass.table_name}".*)} FROM \"#{klass.table_name}\""
      sql << " WHERE #{where_sql}" if where_sql
      sql << " ORDER BY #{@order.join(', ')}" unless @order.empty?
      sql << " LIMIT #{@limit || -1}" if @limit || @offset
      sql << " OFFSET #{@offset.to_i}" if @offset
      sql
    end

    def to_a; @records ||= @none ? [] : klass.connection.select_all(to_sql).map { |row| klass.instantiate(row) } end
    alias to_ary to_a
    def each(&block) to_a.each(&block) end
    def size; @records ? @records.size : count end
    def empty?; @records ? @records.empty? : !exists? end
    def any?(&block) block ? to_a.any?(&block) : !empty? end
    def as_json(options = nil) to_a.as_json(options) end
    def first(n = nil) r = @records || (@order.empty? ? order(:id) : self).limit(n || 1).to_a; n ? r.first(n) : r.first end
    def last(n = nil) r = @records || reverse_order.limit(n || 1).to_a.reverse; n ? r.last(n) : r.last end

    def find(*ids, &block)
      return to_a.find(&block) if block
      found = where(id: ids.flatten).to_a
      raise RecordNotFound, "Couldn't find #{klass.name} with 'id'=#{ids.join(', ')}" if ids.flatten.empty? || found.size < ids.flatten.uniq.size
      ids.size == 1 && !ids[0].is_a?(Array) ? found[0] : found
    end

    def find_by(*args) where(*args).limit(1).to_a[0] end
    def find_by!(*args) find_by(*args) or raise RecordNotFound, "Couldn't find #{klass.name}" end

    def exists?(cond = nil)
      return false if @none || cond == false
      return where(cond.is_a?(Hash) || cond.is_a?(Array) ? cond : { id: cond }).exists? if cond
      !klass.connection.select_value(spawn { @order = [] }.limit(1).to_sql('1')).nil?
    end

    def count(column = nil, &block) block ? to_a.count(&block) : @limit || @offset ? to_a.size : calculate(:count, column) end
    def sum(column = nil, &block) block ? to_a.sum(&block) : calculate(:sum, column) end
    def average(column) calculate(:avg, column) end
    def minimum(column) calculate(:min, column) end
    def maximum(column) calculate(:max, column) end

    def calculate(op, column = nil)
      column = nil if column == :all
      v = @none ? nil : klass.connection.select_value(spawn { @order = [] }.to_sql("#{op.upcase}(#{column ? expr(column) : '*'})"))
      c = klass.columns_hash[column.to_s]
      { count: -> { v.to_i }, avg: -> { v && BigDecimal(v.to_s) }, sum: -> { c ? c.cast(v || 0) : v || 0 } }.fetch(op, -> { c ? c.cast(v) : v }).call
    end

    def pluck(*cols)
      types = cols.map { |c| klass.columns_hash[c.to_s] }
      rows = @none ? [] : klass.connection.select_rows(to_sql(cols.map { |c| expr(c) }.join(', ')))
      rows.map { |r| v = r.zip(types).map { |x, t| t ? t.cast(x) : x }; cols.size == 1 ? v[0] : v }
    end

    def ids; pluck(:id) end
    def destroy_all; to_a.each(&:destroy) end
    def delete_all; klass.connection.delete("DELETE FROM \"#{klass.table_name}\"#{" WHERE #{own_rows}" if own_rows}") end

    def update_all(updates)
      set = updates.is_a?(Hash) ? updates.map { |k, v| "\"#{k}\" = #{quote_for(k, v)}" }.join(', ') : cond_sql(*Array(updates))
      klass.connection.update("UPDATE \"#{klass.table_name}\" SET #{set}#{" WHERE #{own_rows}" if own_rows}")
    end

    # New records get the attributes of the where hashes (user.games.build sets user_id).
    def new(attrs = nil, &block) klass.new(@where_values_hash) { |r| r.assign_attributes(attrs) if attrs; block&.call(r) } end
    alias build new
    def create(attrs = nil, &block) new(attrs, &block).tap(&:save) end
    def create!(attrs = nil, &block) new(attrs, &block).tap(&:save!) end
    def first_or_create(attrs = nil, &block) first || create(attrs, &block) end
    def find_or_create_by(attrs, &block) find_by(attrs) || where(attrs).create(&block) end
    def find_or_create_by!(attrs, &block) find_by(attrs) || where(attrs).create!(&block) end
    def find_or_initialize_by(attrs, &block) find_by(attrs) || where(attrs).new(&block) end

    def scoping
      scopes = Thread.current[:active_record_scopes] ||= {}
      before = scopes[klass]
      scopes[klass] = self
      yield
    ensure
      scopes[klass] = before
    end

    def method_missing(name, *args, &block)
      return scoping { klass.public_send(name, *args, &block) } if klass.respond_to?(name)
      [].respond_to?(name) ? to_a.public_send(name, *args, &block) : super
    end
    ruby2_keywords :method_missing
    def respond_to_missing?(name, priv = false) klass.respond_to?(name) || [].respond_to?(name) || super end

    private

    def col(name) name.to_s.include?('.') ? name.to_s : %("#{klass.table_name}"."#{name}") end
    def expr(c) c.is_a?(Symbol) || klass.columns_hash[c.to_s] ? col(c) : c.to_s end
    def where_sql; w = @where.reject(&:empty?) + (@none ? ['1=0'] : []); w.map { |s| "(#{s})" }.join(' AND ') unless w.empty? end
    def own_rows; @limit || @offset ? "#{col(:id)} IN (#{to_sql(col(:id))})" : where_sql end
    def quote_for(key, v) c = klass.columns_hash[key.to_s]; klass.connection.quote(c && !v.is_a?(Base) ? c.cast(v) : v, c&.type) end

    # A hash (an array gives IN, nil IS NULL, a relation a subquery, a belongs_to name its foreign key) or SQL with ? binds.
    def cond_sql(cond, *binds)
      return cond.map { |k, v| hash_cond(k.to_s, v) }.join(' AND ') if cond.is_a?(Hash)
      return cond_sql(*cond) if cond.is_a?(Array)
      q = ->(v) { v.is_a?(Array) ? v.map { |x| klass.connection.quote(x) }.join(', ') : klass.connection.quote(v) }
      cond.gsub('?') { q[binds.shift] }
    end

    def hash_cond(key, v)
      if (r = klass.reflections[key.to_sym]) && r[:macro] == :belongs_to
        key = r[:fk]
        v = v.is_a?(Array) ? v.map { |x| x.is_a?(Base) ? x.id : x } : v.is_a?(Base) ? v.id : v
      end
      c = col(key)
      case v
      when nil then "#{c} IS NULL"
      when Relation then "#{c} IN (#{v.to_sql(v.instance_variable_get(:@select) || v.send(:col, :id))})"
      when Array then "(#{c} IN (#{v.compact.map { |x| quote_for(key, x) }.join(', ')})#{" OR #{c} IS NULL" if v.include?(nil)})"
      else "#{c} = #{quote_for(key, v)}"
      end
    end
  end
end
