require 'test_helper'

# The database: migrate and schema load give the same tables; seed adds the default rows;
# the data migrations change old rows as their names say.
class DatabaseTest < BackEndTest
  def on_database(name)
    ActiveRecord::Base.establish_connection(adapter: 'sqlite3', database: "db/#{name}.sqlite3")
    yield ActiveRecord::Base.connection
  ensure
    ActiveRecord::Base.establish_connection(adapter: 'sqlite3', database: 'db/test.sqlite3')
  end

  def structure(connection)
    (connection.tables - ['schema_migrations']).sort.map do |table|
      [table, connection.select_all("PRAGMA table_info(\"#{table}\")").map { |c| c.values_at('name', 'type', 'notnull', 'dflt_value') },
       connection.indexes(table).map { |i| [i.name, i.unique, i.columns] }.sort_by(&:first)]
    end
  end

  def test_migrate_and_schema_load_leave_the_same_tables
    migrated = on_database('migrated') { |c| ActiveRecord::Tasks.migrate; [structure(c), ActiveRecord::Migrator.versions.sort] }
    loaded = on_database('loaded') { |c| ActiveRecord::Tasks.load_schema; [structure(c), ActiveRecord::Migrator.versions.sort] }
    assert_equal 136, migrated.last.size
    assert_equal migrated, loaded
  end

  def test_seed_adds_the_default_rows_once
    ActiveRecord::Tasks.seed
    assert_equal [['de', true], ['en', false]], Language.order(:code).map { |l| [l.code, l.default] }
    assert_equal 8, HintType.count
    assert_equal ['Manual'], HintInteractionType.where(default: true).pluck(:name)
    assert_equal 5, ActionTriggerType.count
    assert_equal 6, HintTrigger.where(action_trigger_type_id: ActionTriggerType.find_by(name: 'Game state').id).count
  end

  # Old rows put in as the migrations reach their versions, then read once all have run.
  OLD_ROWS = {
    '20160330140926' => ["INSERT INTO hint_triggers (name, created_at, updated_at) VALUES ('Time', '2016-01-01', '2016-01-01')",
                         "INSERT INTO languages (name, code, created_at, updated_at) VALUES ('English', 'en', '2016-01-01', '2016-01-01')"],
    '20161004194650' => ["INSERT INTO games (start_time, end_time, game_time, created_at, updated_at) " \
                         "VALUES ('14:05:33', '15:00:00', '54:27', '2016-12-03 10:00:00', '2016-12-03 10:00:00')"],
    '20161124104327' => ["INSERT INTO general_settings (created_at, updated_at) VALUES ('2016-01-01', '2016-01-01'), ('2016-01-01', '2016-01-01')"],
    '20170331124414' => ["INSERT INTO predefined_hints (name, hint_trigger_id, created_at, updated_at) VALUES ('Clue', 1, '2016-01-01', '2016-01-01')"],
    '20200910001400' => ["INSERT INTO sound_settings (id, created_at, updated_at) VALUES (777, '2020-01-01', '2020-01-01')"]
  }.freeze

  def test_data_migrations_change_old_rows
    on_database('old_rows') do |c|
      ActiveRecord::Migrator.versions # makes schema_migrations
      ActiveRecord::Migrator.migrations.each do |migration|
        ActiveRecord::Migrator.run(:up, *migration)
        OLD_ROWS.fetch(migration.first, []).each { |sql| c.execute(sql) }
      end
      game = c.select_all('SELECT start_time, game_time FROM games').first
      assert_equal [3267, '2016-12-03 14:05:33'], [game['game_time'], game['start_time'][0, 19]]
      assert_equal 'de', c.select_value('SELECT code FROM languages WHERE "default" = \'t\'')
      assert_equal 2, c.select_values('SELECT DISTINCT device_key FROM general_settings WHERE device_key IS NOT NULL').size
      assert_equal 'Time based', c.select_value('SELECT t.name FROM predefined_hints h JOIN action_trigger_types t ON t.id = h.action_trigger_type_id')
      sound = SoundSetting.find(777)
      assert_equal ['player_message.mp3', 'audio/mpeg', File.binread(DefaultSettings::PLAYER_MESSAGE_SOUND)],
                   [sound.player_message_sound_file_name, sound.player_message_sound_content_type, File.binread(sound.player_message_sound.path)]
    end
  end
end
