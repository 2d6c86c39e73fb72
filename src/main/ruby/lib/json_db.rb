# Reads and writes the rows of database tables as JSON-ready hashes (column => stored value),
# table by table, in plain SQL, so rows go into a file and come back unchanged.
class JsonDb
  def initialize(connection = ActiveRecord::Base.connection)
    @db = connection
  end

  def read(table, where)
    @db.select_all("SELECT * FROM #{@db.quote_table_name(table)} WHERE #{where} ORDER BY id").to_a
  end

  # Inserts the rows with new ids (columns the table lacks are left out); answers old id => new id.
  def write(table, rows)
    columns = @db.columns(table).map(&:name) - ['id']
    rows.each_with_object({}) do |row, ids|
      values = row.slice(*columns)
      ids[row['id']] = @db.insert("INSERT INTO #{@db.quote_table_name(table)} (#{values.keys.map { |c| @db.quote_column_name(c) }.join(', ')}) " \
                                  "VALUES (#{values.values.map { |v| @db.quote(v) }.join(', ')})")
    end
  end

  def update(table, id, values)
    sets = values.map { |c, v| "#{@db.quote_column_name(c)} = #{@db.quote(v)}" }.join(', ')
    @db.update("UPDATE #{@db.quote_table_name(table)} SET #{sets} WHERE id = #{id.to_i}")
  end

  def delete(table, where)
    @db.delete("DELETE FROM #{@db.quote_table_name(table)} WHERE #{where}")
  end
end
