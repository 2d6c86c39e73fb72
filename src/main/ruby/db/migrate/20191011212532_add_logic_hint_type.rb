class AddLogicHintType < ActiveRecord::Migration
  def up
    execute "INSERT INTO hint_types (name, created_at, updated_at) " \
            "SELECT 'Logic', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP " \
            "WHERE NOT EXISTS (SELECT 1 FROM hint_types WHERE name = 'Logic')"
  end

  def down
    execute "DELETE FROM hint_types WHERE name = 'Logic'"
  end
end
