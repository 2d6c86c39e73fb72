class RemoveControllinoInputTriggerFromPredefinedHint < ActiveRecord::Migration
  # an action can now be triggered by several inputs: action_controllino_triggers
  def up
    execute "INSERT INTO action_controllino_triggers (predefined_hint_id, controllino_in_out_id, state, created_at, updated_at) " \
            "SELECT id, controllino_input_id, COALESCE(controllino_input_state, #{quote(true)}), CURRENT_TIMESTAMP, CURRENT_TIMESTAMP " \
            "FROM predefined_hints WHERE controllino_input_id IS NOT NULL"
    remove_column :predefined_hints, :controllino_input_id
    remove_column :predefined_hints, :controllino_input_state
  end

  def down
    add_column :predefined_hints, :controllino_input_id, :integer
    add_column :predefined_hints, :controllino_input_state, :boolean
  end
end
