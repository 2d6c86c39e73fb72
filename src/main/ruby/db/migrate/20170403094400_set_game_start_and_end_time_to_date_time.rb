class SetGameStartAndEndTimeToDateTime < ActiveRecord::Migration
  def up
    change_column :games, :start_time, :datetime
    change_column :games, :end_time, :datetime
  end

  def down
    change_column :games, :start_time, :time
    change_column :games, :end_time, :time
  end
end
