class AddControllinoOutputAndControllinoOutputStateToPredefinedHints < ActiveRecord::Migration
  def change
    add_column :predefined_hints, :controllino_output, :integer
    add_column :predefined_hints, :controllino_output_state, :boolean
  end
end
