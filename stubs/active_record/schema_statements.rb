# Schema statements of the ActiveRecord stand-in for SQLite. SQLite changes a column's type, default
# or null, or drops a column, only by rebuilding the table (alter_table).
module ActiveRecord
  ATTACHMENT = { file_name: :string, content_type: :string, file_size: :integer, updated_at: :datetime }.freeze
  TYPES = { string: 'varchar', text: 'text', integer: 'integer', float: 'float', decimal: 'decimal', datetime: 'datetime',
            timestamp: 'datetime', time: 'time', date: 'date', binary: 'blob', boolean: 'boolean' }.freeze
  PK = 'INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL'.freeze

  class TableDefinition # the t of create_table
    attr_reader :columns, :indexes
    def initialize; @columns = []; @indexes = [] end
    def column(name, type, options = {}) @columns << [name, type, options]; index(name, options[:index].is_a?(Hash) ? options[:index] : {}) if options[:index] end
    TYPES.each_key { |type| define_method(type) { |*names| options = ActiveRecord.extract_options!(names); names.each { |n| column(n, type, options) } } }
    def references(*names) options = ActiveRecord.extract_options!(names); names.each { |n| column("#{n}_id", options[:type] || :integer, options.except(:type, :foreign_key)) } end
    alias belongs_to references
    def timestamps(options = {}) column(:created_at, :datetime, options); column(:updated_at, :datetime, options) end
    def attachment(*names) names.each { |n| ATTACHMENT.each { |s, type| column("#{n}_#{s}", type) } } end
    def index(columns, options = {}) @indexes << [columns, options] end
  end

  class Connection
    def type_sql(type, options = {})
      return "decimal(#{[options[:precision], options[:scale]].compact.join(',')})" if type.to_sym == :decimal && options[:precision]
      limit = options[:limit] || (type.to_sym == :string && 255)
      "#{TYPES[type.to_sym] || type}#{"(#{limit})" if limit}"
    end

    def column_sql(name, type, options = {})
      "\"#{name}\" #{type_sql(type, options)}#{" DEFAULT #{quote(options[:default], type.to_sym)}" unless options[:default].nil?}#{' NOT NULL' if options[:null] == false}"
    end

    def create_table(name, options = {})
      yield definition = TableDefinition.new if block_given?
      drop_table(name) if options[:force] && table_exists?(name)
      cols = (definition&.columns || []).map { |c| column_sql(*c) }
      cols.unshift("\"#{options[:primary_key] || 'id'}\" #{PK}") unless options[:id] == false
      execute "CREATE TABLE \"#{name}\" (#{cols.join(', ')})"
      definition&.indexes&.each { |c, index_options| add_index(name, c, index_options) }
    end

    def drop_table(name, *) execute "DROP TABLE \"#{name}\"" end
    def rename_table(name, new_name) execute "ALTER TABLE \"#{name}\" RENAME TO \"#{new_name}\"" end
    def add_column(table, name, type, options = {}) execute "ALTER TABLE \"#{table}\" ADD #{column_sql(name, type, options)}" end
    def remove_column(table, name, *) remove_columns(table, name) end
    def remove_columns(table, *names) alter_table(table, names.map(&:to_s)) end
    def rename_column(table, name, new_name) execute "ALTER TABLE \"#{table}\" RENAME COLUMN \"#{name}\" TO \"#{new_name}\"" end

    # The default and null of the column stay unless given.
    def change_column(table, name, type, options = {})
      alter_table(table) do |c|
        next unless c.name == name.to_s
        c.sql_type = type_sql(type, options)
        c.default_sql = options[:default].nil? ? nil : quote(options[:default], type.to_sym) if options.key?(:default)
        c.null = options[:null] if options.key?(:null)
      end
    end

    def change_column_default(table, name, default)
      alter_table(table) { |c| c.default_sql = default.nil? ? nil : quote(default, c.type) if c.name == name.to_s }
    end

    def change_column_null(table, name, null, default = nil)
      execute "UPDATE \"#{table}\" SET \"#{name}\" = #{quote default} WHERE \"#{name}\" IS NULL" unless null || default.nil?
      alter_table(table) { |c| c.null = null if c.name == name.to_s }
    end

    def index_name(table, columns) "index_#{table}_on_#{Array(columns).join('_and_')}" end

    def add_index(table, columns, options = {})
      cols = Array(columns)
      execute "CREATE #{'UNIQUE ' if options[:unique]}INDEX \"#{options[:name] || index_name(table, cols)}\" ON \"#{table}\" (#{cols.map { |c| "\"#{c}\"" }.join(', ')})"
    end

    # remove_index(table, :col), (table, column: [...]) or (table, name: '...')
    def remove_index(table, options = {})
      options = { column: options } unless options.is_a?(Hash)
      cols = Array(options[:column]).map(&:to_s)
      execute "DROP INDEX \"#{options[:name] || indexes(table).find { |i| i.columns == cols }&.name || index_name(table, cols)}\""
    end

    def add_reference(table, name, options = {})
      add_column(table, "#{name}_id", options[:type] || :integer, options.except(:index, :type, :foreign_key))
      add_index(table, "#{name}_id", options[:index].is_a?(Hash) ? options[:index] : {}) if options[:index]
    end

    def remove_reference(table, name, *) remove_columns(table, "#{name}_id") end
    def add_timestamps(table, options = {}) %i[created_at updated_at].each { |n| add_column(table, n, :datetime, options) } end
    def remove_timestamps(table, *) remove_columns(table, :created_at, :updated_at) end
    def add_attachment(table, *names) names.each { |n| ATTACHMENT.each { |s, type| add_column(table, "#{n}_#{s}", type) } } end
    def remove_attachment(table, *names) remove_columns(table, *names.product(ATTACHMENT.keys).map { |n, s| "#{n}_#{s}" }) end

    private

    # Rebuilds the table without the dropped columns, the block changing the kept ones: creates the new table,
    # copies the rows, drops the old one, renames the new one, puts back the indexes (on the columns kept).
    def alter_table(table, drop = [])
      cols = columns(table).reject { |c| drop.include?(c.name) }
      old_indexes = indexes(table)
      names = cols.map { |c| "\"#{c.name}\"" }.join(', ')
      defs = cols.map do |c|
        next "\"#{c.name}\" #{PK}" if c.primary
        yield c if block_given?
        "\"#{c.name}\" #{c.sql_type}#{" DEFAULT #{c.default_sql}" if c.default_sql}#{' NOT NULL' unless c.null}"
      end
      transaction do
        execute "CREATE TABLE \"a#{table}\" (#{defs.join(', ')})"
        execute "INSERT INTO \"a#{table}\" (#{names}) SELECT #{names} FROM \"#{table}\""
        execute "DROP TABLE \"#{table}\""
        execute "ALTER TABLE \"a#{table}\" RENAME TO \"#{table}\""
        old_indexes.each { |i| kept = i.columns & cols.map(&:name); add_index(table, kept, name: i.name, unique: i.unique) unless kept.empty? }
      end
    end
  end
end
