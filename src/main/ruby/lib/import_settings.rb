# Imports a settings file made by ExportSettings into a user: the user's rows of every settings
# table are replaced by the file's, owned by the user, with the references between them pointed
# at the new rows. Each import is recorded as a SettingsImportProcess; a malformed file is refused.
class ImportSettings
  class Malformed < StandardError; end

  def initialize(user, json)
    @user = user
    @json = json.to_s
    @classifier = TablesClassifier.new
    @db = JsonDb.new
  end

  def run
    process = SettingsImportProcess.create!(user_id: @user.id, status: 'running')
    tables = parse
    count = ActiveRecord::Base.transaction { replace(tables) }
    process.update!(status: 'done', message: "#{count} rows imported")
    process
  rescue Malformed, ActiveRecord::StatementInvalid => e
    process.update!(status: 'failed', message: e.message)
    process
  end

  private

  def parse
    data = JSON.parse(@json)
    tables = data['tables'] if data.is_a?(Hash)
    raise Malformed, 'The file holds no settings tables' unless tables.is_a?(Hash)
    wrong = (tables.keys - @classifier.settings_tables) | (@classifier.settings_tables - tables.keys)
    raise Malformed, "Unknown or missing tables: #{wrong.join(', ')}" if wrong.any?
    tables.each do |table, rows|
      good = rows.is_a?(Array) && rows.all? { |r| r.is_a?(Hash) && r['id'].is_a?(Integer) && r.values.none? { |v| v.is_a?(Enumerable) } }
      raise Malformed, "The rows of #{table} are malformed" unless good
    end
    tables
  rescue JSON::ParserError, EncodingError
    raise Malformed, 'The file is not JSON'
  end

  def replace(tables)
    kept = TablesClassifier::MACHINE_COLUMNS.to_h do |table, columns|
      [table, @db.read(table, @classifier.owner_condition(table, @user.id)).first.to_h.slice(*columns)]
    end
    @classifier.settings_tables.reverse_each { |table| @db.delete(table, @classifier.owner_condition(table, @user.id)) }
    ids = @classifier.settings_tables.to_h do |table|
      [table, @db.write(table, tables[table].map { |row| row.merge('user_id' => @user.id).merge(kept[table].to_h) })]
    end
    TablesClassifier::REFERENCES.each do |table, references|
      tables[table].each do |row|
        values = references.to_h { |column, target| [column, ids[target][row[column]]] }.select { |column, _| row[column] }
        @db.update(table, ids[table][row['id']], values) if values.any?
      end
    end
    ids.values.sum(&:size)
  end
end
