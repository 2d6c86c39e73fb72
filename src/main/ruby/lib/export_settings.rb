# The user's settings as a JSON file: every settings table's rows of the user (see TablesClassifier),
# with the schema version they were written under.
class ExportSettings
  def initialize(user)
    @user = user
  end

  def filename
    "settings-#{Date.current}.json"
  end

  def to_json(*)
    classifier = TablesClassifier.new
    db = JsonDb.new
    tables = classifier.settings_tables.to_h do |table|
      rows = db.read(table, classifier.owner_condition(table, @user.id))
      [table, rows.map { |row| row.except(*TablesClassifier::MACHINE_COLUMNS[table]) }]
    end
    version = ActiveRecord::Base.connection.select_value('SELECT MAX(version) FROM schema_migrations')
    JSON.pretty_generate('version' => version, 'exported_at' => Time.current.iso8601, 'tables' => tables)
  end
end
