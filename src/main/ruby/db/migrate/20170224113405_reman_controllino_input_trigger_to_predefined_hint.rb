class RemanControllinoInputTriggerToPredefinedHint < ActiveRecord::Migration
  def change
    rename_column :predefined_hints, :controllino_input_trigger, :controllino_input_id
  end
end
