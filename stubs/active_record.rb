# Stand-in for Rails 4.2's ActiveRecord, with only what the app's scripts call: SQLite through JDBC
# (java.sql.DriverManager, org.sqlite.JDBC), migrations, schema load, seeds and models.
# Booleans are stored as 't'/'f' and times as UTC 'YYYY-MM-DD HH:MM:SS.ffffff', as Rails 4.2 did.
require 'java'
require 'yaml'
require 'monitor'
require 'fileutils'
require 'bigdecimal'
require 'active_support'

module ActiveModel
  class ForbiddenAttributesError < StandardError; end
end

module ActiveRecord
  class ActiveRecordError < StandardError; end
  class RecordNotFound < ActiveRecordError; end
  class RecordNotSaved < ActiveRecordError; end
  class StatementInvalid < ActiveRecordError; end
  class Rollback < ActiveRecordError; end
  class IrreversibleMigration < ActiveRecordError; end
  class UnknownAttributeError < NoMethodError; end
  class RecordInvalid < ActiveRecordError
    attr_reader :record
    def initialize(record) @record = record; super("Validation failed: #{record.errors.full_messages.join(', ')}") end
  end

  TYPE_OF = [[/int/, :integer], [/real|floa|doub/, :float], [/dec|num/, :decimal], [/bool/, :boolean], [/datetime|timestamp/, :datetime],
           [/date/, :date], [/time/, :time], [/blob|binary/, :binary], [/text|clob/, :text]].freeze

  class << self
    attr_accessor :connection

    def extract_options!(args) args.last.is_a?(Hash) ? args.pop : {} end

    # The Ruby value of a column type for a value from the database or the app.
    def cast(type, v)
      return if v.nil? || (v.is_a?(String) && v.strip.empty? && !%i[string text binary].include?(type))
      case type
      when :integer then v == true ? 1 : v == false ? 0 : (v.to_i rescue nil)
      when :float then v.to_f
      when :decimal then (BigDecimal(v.to_s) rescue BigDecimal(0))
      when :boolean then [true, 1, '1', 't', 'T', 'true', 'TRUE', 'on', 'ON'].include?(v)
      when :string, :text then v == true ? 't' : v == false ? 'f' : v.to_s
      when :binary then v.is_a?(String) ? v : String.from_java_bytes(v)
      when :date then (v.is_a?(String) ? Date.parse(v) : v.to_date rescue nil)
      else to_time(type == :time && v.is_a?(String) && v =~ /\A\d\d?:\d\d/ ? "2000-01-01 #{v}" : v) # datetime, time
      end
    end

    def to_time(v)
      return v.to_time.getutc if v.is_a?(Time) || v.is_a?(Date)
      s = v.to_s.strip
      (Time.parse(s =~ /(Z|[+-]\d\d:?\d\d|UTC)\z/i ? s : "#{s} UTC").getutc rescue nil)
    end
  end

  Column = Struct.new(:name, :sql_type, :null, :default_sql, :primary) do
    def type; @type ||= TYPE_OF.find { |re, _| sql_type.to_s.downcase =~ re }&.last || :string end
    def cast(v) ActiveRecord.cast(type, v) end
    def default; d = default_sql unless default_sql&.upcase == 'NULL'; cast(d =~ /\A'(.*)'\z/m ? $1.gsub("''", "'") : d) end
  end

  Index = Struct.new(:table, :name, :unique, :columns)

  # One JDBC connection to the SQLite file, shared by the threads under a monitor.
  class Connection
    include MonitorMixin

    def initialize(path)
      super()
      java.lang.Class.forName('org.sqlite.JDBC')
      @jdbc = java.sql.DriverManager.getConnection("jdbc:sqlite:#{path}")
      @open = 0
      @on_commit = []
    end

    def close; @jdbc.close end
    # A query answers an array of hashes (column name => value).
    def execute(sql, *) run(sql) { |st, rows| rows ? result(st.getResultSet) : [] } end
    alias select_all execute
    def select_rows(sql, *) select_all(sql).map(&:values) end
    def select_values(sql, *) select_rows(sql).map(&:first) end
    def select_value(sql, *) select_rows(sql).first&.first end
    def insert(sql, *) run(sql) { select_value('SELECT last_insert_rowid()') } end
    def update(sql, *) run(sql) { |st| st.getUpdateCount } end
    alias delete update
    def quote_name(name) %("#{name}") end
    alias quote_table_name quote_name
    alias quote_column_name quote_name

    def quote(v, type = nil)
      case v
      when nil, true, false then { nil => 'NULL', true => "'t'", false => "'f'" }[v]
      when BigDecimal then v.to_s('F')
      when Numeric then v.to_s
      when Time, DateTime then "'#{v.to_time.getutc.strftime('%Y-%m-%d %H:%M:%S.%6N')}'"
      when Date then "'#{v.strftime('%Y-%m-%d')}'"
      when Base then quote(v.id)
      when String then type == :binary || (v.encoding == Encoding::BINARY && !v.ascii_only?) ? "X'#{v.unpack1('H*')}'" : "'#{v.gsub("'", "''")}'"
      else quote(v.to_s)
      end
    end

    # Nested calls join the outer transaction; ActiveRecord::Rollback rolls back silently.
    def transaction(*)
      synchronize do
        outer = @open.zero?
        @jdbc.setAutoCommit(false) if outer
        @open += 1
        r = yield
        if outer
          @jdbc.commit
          done, @on_commit = @on_commit, []
          done.each(&:call)
        end
        r
      rescue Exception => e # rubocop:disable Lint/RescueException
        (@jdbc.rollback; @on_commit = []) if outer
        raise unless e.is_a?(Rollback)
      ensure
        @open -= 1
        @jdbc.setAutoCommit(true) if outer
      end
    end

    # Runs the block when the current transaction commits (at once outside one).
    def after_commit(&block) @open.zero? ? block.call : @on_commit << block end
    def tables; select_values("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' ORDER BY name") end
    def table_exists?(table) tables.include?(table.to_s) end
    def column_exists?(table, column, type = nil, *) columns(table).any? { |c| c.name == column.to_s && (!type || c.type == type.to_sym) } end

    def columns(table)
      select_all("PRAGMA table_info(#{quote_name table})").map { |r| Column.new(r['name'], r['type'], r['notnull'].zero?, r['dflt_value'], r['pk'] > 0) }
    end

    def indexes(table)
      select_all("PRAGMA index_list(#{quote_name table})").reject { |r| r['name'].start_with?('sqlite_') }.map do |r|
        Index.new(table.to_s, r['name'], r['unique'] == 1, select_all("PRAGMA index_info(#{quote_name r['name']})").map { |c| c['name'] })
      end
    end


    private

    def run(sql)
      synchronize do
        st = @jdbc.createStatement
        yield st, st.execute(sql)
      rescue java.sql.SQLException => e
        raise StatementInvalid, "#{e.message}: #{sql}"
      ensure
        st&.close
      end
    end

    def result(rs)
      md = rs.getMetaData
      cols = (1..md.getColumnCount).map { |i| md.getColumnLabel(i) }
      rows = []
      rows << cols.each_with_index.to_h { |c, i| v = rs.getObject(i + 1); [c, v.is_a?(Java::byte[]) ? String.from_java_bytes(v) : v] } while rs.next
      rows
    end
  end
end

require 'active_record/schema_statements'
require 'active_record/relation'
require 'active_record/base'
require 'active_record/migration'

ActiveSupport.run_load_hooks(:active_record, ActiveRecord::Base) if ActiveSupport.respond_to?(:run_load_hooks)
