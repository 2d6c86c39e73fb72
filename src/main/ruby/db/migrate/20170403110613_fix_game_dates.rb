class FixGameDates < ActiveRecord::Migration
  # Times kept without their day (2000-01-01) take the day the game was recorded.
  def up
    %w(start_time end_time).each do |column|
      execute "UPDATE games SET #{column} = date(created_at) || ' ' || time(#{column}) " \
              "WHERE date(#{column}) = '2000-01-01'"
    end
  end

  def down
  end
end
