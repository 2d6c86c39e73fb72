class ChangeGameTimeTypeToInteger < ActiveRecord::Migration
  # "mm:ss" or "hh:mm:ss" becomes seconds
  def up
    select_all('SELECT id, game_time FROM games WHERE game_time IS NOT NULL').each do |row|
      seconds = row['game_time'].to_s.split(':').inject(0) { |sum, part| sum * 60 + part.to_i }
      execute "UPDATE games SET game_time = #{seconds} WHERE id = #{row['id']}"
    end
    change_column :games, :game_time, :integer
  end

  def down
    change_column :games, :game_time, :string
  end
end
