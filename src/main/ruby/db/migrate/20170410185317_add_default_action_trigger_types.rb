class AddDefaultActionTriggerTypes < ActiveRecord::Migration
  NAMES = ['Manual', 'Time based', 'Game state', 'Room event', 'Controllino input']

  def up
    NAMES.each do |name|
      execute "INSERT INTO action_trigger_types (name, created_at, updated_at) " \
              "SELECT '#{name}', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP " \
              "WHERE NOT EXISTS (SELECT 1 FROM action_trigger_types WHERE name = '#{name}')"
    end
  end

  def down
    NAMES.each { |name| execute "DELETE FROM action_trigger_types WHERE name = '#{name}'" }
  end
end
