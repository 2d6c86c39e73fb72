class AddControllinoInputStateToPredefinedHint < ActiveRecord::Migration
  def change
    add_column :predefined_hints, :controllino_input_state, :boolean
  end
end
