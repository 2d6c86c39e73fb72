class AddOneTimeUseIntervalToPredefinedHints < ActiveRecord::Migration
  def change
    add_column :predefined_hints, :one_time_use_interval, :integer
  end
end
