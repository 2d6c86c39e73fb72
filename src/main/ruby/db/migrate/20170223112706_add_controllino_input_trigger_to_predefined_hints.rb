class AddControllinoInputTriggerToPredefinedHints < ActiveRecord::Migration
  def change
    add_column :predefined_hints, :controllino_input_trigger, :integer
  end
end
