# Migrations, schema load and seeds of the ActiveRecord stand-in. Migrations are the compiled scripts
# uri:classloader:/db/migrate/$<version>_<name>.class, run in version order, recorded in schema_migrations.
module ActiveRecord
  class Migration
    Direction = Struct.new(:reverting) do
      def up; yield unless reverting end
      def down; yield if reverting end
    end

    class << self
      attr_accessor :verbose
      def migrate(direction) new.migrate(direction) end
    end
    self.verbose = true
    attr_accessor :version

    def name; self.class.name end
    def connection; Base.connection end
    def say(message, subitem = false) puts "#{subitem ? '   ->' : '--'} #{message}" if Migration.verbose end
    def announce(message) puts "== #{version} #{name}: #{message} ".ljust(79, '=') if Migration.verbose end

    def say_with_time(message)
      say(message)
      t = Time.now
      result = yield
      say(format('%.4fs', Time.now - t), true)
      say("#{result} rows", true) if result.is_a?(Integer)
      result
    end

    # change runs backwards as its commands' inverses in reverse order (down blocks of reversible run in place).
    def migrate(direction)
      @reverting = direction == :down
      announce(@reverting ? 'reverting' : 'migrating')
      t = Time.now
      if !@reverting then respond_to?(:up) ? up : change
      elsif respond_to?(:down) then down
      else
        @recorded = []
        change
        recorded, @recorded = @recorded, nil
        recorded.reverse_each { |cmd, args, block| cmd ? send(*inverse(cmd, *args)) : block.call }
      end
      announce(format('%s (%.4fs)', @reverting ? 'reverted' : 'migrated', Time.now - t))
    end

    def reversible(&block)
      dir = Direction.new(@reverting)
      @recorded ? @recorded << [nil, nil, -> { block.call(dir) }] : block.call(dir)
    end

    def method_missing(cmd, *args, &block)
      return super unless connection.respond_to?(cmd)
      return @recorded << [cmd, args] if @recorded && cmd =~ /\A(create|drop|rename|add|remove|change)_|\Aexecute\z/
      say_with_time("#{cmd}(#{args.map(&:inspect).join(', ')})") { connection.send(cmd, *args, &block) }
    end
    ruby2_keywords :method_missing
    def respond_to_missing?(cmd, priv = false) connection.respond_to?(cmd) || super end

    private

    def inverse(cmd, t, a = nil, b = nil, *)
      case cmd
      when :create_table then [:drop_table, t]
      when :add_column then [:remove_column, t, a]
      when :add_index then [:remove_index, t, { column: a }.merge((b || {}).slice(:name))]
      when :add_reference, :remove_reference, :add_attachment then [cmd.to_s.sub(/\A(add|remove)/) { $1 == 'add' ? 'remove' : 'add' }.to_sym, t, a, b].compact
      when :rename_column then [:rename_column, t, b, a]
      when :rename_table then [:rename_table, a, t]
      when :add_timestamps then [:remove_timestamps, t]
      when :change_column_null then [:change_column_null, t, a, !b]
      else b && cmd == :remove_column ? [:add_column, t, a, b] : raise(IrreversibleMigration, "#{cmd} can't be reverted")
      end
    end
  end

  module Migrator
    module_function

    # [[version, name, file], ...] in version order
    def migrations
      Dir.glob('uri:classloader:/db/migrate/*.class').map { |f| [*File.basename(f, '.class').delete('$').split('_', 2), f] }.sort_by { |v, *| v.to_i }
    end

    def versions
      c = Base.connection
      unless c.table_exists?('schema_migrations')
        c.create_table(:schema_migrations, id: false) { |t| t.string :version, null: false }
        c.add_index(:schema_migrations, :version, unique: true, name: 'unique_schema_migrations')
      end
      c.select_values('SELECT version FROM schema_migrations')
    end

    def record(version, up = true)
      Base.connection.execute(up ? "INSERT INTO schema_migrations VALUES ('#{version}')" : "DELETE FROM schema_migrations WHERE version = '#{version}'")
    end

    def migrate; done = versions; migrations.each { |m| run(:up, *m) unless done.include?(m[0]) } end
    def rollback(steps = 1) done = versions; migrations.select { |v, *| done.include?(v) }.last(steps).reverse_each { |m| run(:down, *m) } end

    def run(direction, version, name, file)
      load file unless Object.const_defined?(name.camelize)
      m = Object.const_get(name.camelize).new
      m.version = version
      Base.connection.transaction { m.migrate(direction); record(version, direction == :up) }
      MODELS.each(&:reset_column_information)
    end
  end

  # db/schema: ActiveRecord::Schema.define(version: ...) { create_table ..., force: :cascade; add_index ... }
  class Schema < Migration
    def self.define(info = {}, &block)
      new.instance_eval(&block)
      v = info[:version].to_s.delete('_')
      ([v, *Migrator.migrations.map(&:first).select { |m| m.to_i < v.to_i }] - Migrator.versions).each { |m| Migrator.record(m) } unless v.empty?
      MODELS.each(&:reset_column_information)
    end
  end

  # What the db: rake tasks run, callable without Rake.
  module Tasks
    module_function

    def migrate; Migrator.migrate end
    def rollback(steps = 1) Migrator.rollback(steps) end
    def load_schema; load 'uri:classloader:/db/schema.class' end
    def seed; load 'uri:classloader:/db/seeds.class' end
    def setup; load_schema; seed end
  end
end
