class ChangeEndTimeAndStartTimeFormatsInGames < ActiveRecord::Migration
  def up
    change_column :games, :start_time, :time
    change_column :games, :end_time, :time
  end

  def down
    change_column :games, :start_time, :string
    change_column :games, :end_time, :string
  end
end
