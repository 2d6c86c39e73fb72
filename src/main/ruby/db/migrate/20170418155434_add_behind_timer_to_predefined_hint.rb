class AddBehindTimerToPredefinedHint < ActiveRecord::Migration
  def change
    add_column :predefined_hints, :behind_timer, :boolean, default: false
  end
end
