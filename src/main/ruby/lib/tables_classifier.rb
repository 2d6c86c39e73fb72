# Sorts the database's tables for the export and import of a user's settings:
# - the user's settings tables: those with a user_id that hold settings or room content,
#   and the tables whose rows belong to one of them (timed pictures, action Controllino triggers);
# - tables that are not settings (accounts, played games, devices, bookkeeping);
# - the rest (languages, hint types, hint triggers...) are shared by all users and stay as they are.
class TablesClassifier
  NOT_SETTINGS = %w(schema_migrations users games devices settings_import_processes).freeze

  # Columns of settings tables that point at rows of other settings tables.
  REFERENCES = {
    'predefined_hints' => { 'controllino_output_id' => 'controllino_in_outs', 'room_event_trigger_id' => 'room_event_triggers',
                            'enabler_action_id' => 'predefined_hints', 'disable_action_id' => 'predefined_hints' },
    'timed_pictures' => { 'screen_setting_id' => 'screen_settings' },
    'action_controllino_triggers' => { 'predefined_hint_id' => 'predefined_hints', 'controllino_in_out_id' => 'controllino_in_outs' }
  }.freeze

  # Columns that belong to this machine rather than to the settings: not exported, kept on import.
  MACHINE_COLUMNS = { 'general_settings' => %w(device_key last_online_stats_update) }.freeze

  def initialize(connection = ActiveRecord::Base.connection)
    @db = connection
  end

  def user_tables
    @user_tables ||= @db.tables.select { |t| @db.column_exists?(t, :user_id) } - NOT_SETTINGS
  end

  # Settings tables owned through their first reference, listed after the tables they point at.
  def child_tables
    REFERENCES.keys - user_tables
  end

  def settings_tables
    user_tables + child_tables
  end

  # SQL condition selecting the user's rows of a settings table.
  def owner_condition(table, user_id)
    return "user_id = #{user_id.to_i}" if user_tables.include?(table)
    column, parent = REFERENCES.fetch(table).first
    "#{column} IN (SELECT id FROM #{parent} WHERE #{owner_condition(parent, user_id)})"
  end
end
