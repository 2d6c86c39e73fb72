class AddActionTypeControllinoOutput < ActiveRecord::Migration
  def up
    execute "INSERT INTO hint_types (name, created_at, updated_at) " \
            "SELECT 'Controllino output', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP " \
            "WHERE NOT EXISTS (SELECT 1 FROM hint_types WHERE name = 'Controllino output')"
  end

  def down
    execute "DELETE FROM hint_types WHERE name = 'Controllino output'"
  end
end
