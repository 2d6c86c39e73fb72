class SetGermanAsDefaultLanguage < ActiveRecord::Migration
  def up
    execute "INSERT INTO languages (name, code, created_at, updated_at) " \
            "SELECT 'German', 'de', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP WHERE NOT EXISTS (SELECT 1 FROM languages WHERE code = 'de')"
    execute "UPDATE languages SET \"default\" = CASE WHEN code = 'de' THEN #{quote(true)} ELSE #{quote(false)} END"
  end

  def down
  end
end
