# A device of the user's room that plays games (e.g. the room's screen), with its totals: every game
# recorded with the device adds to them, and they stay when games are deleted (the online stats send them).
class Device < ActiveRecord::Base
  belongs_to :user
  has_many :games

  validates :name, presence: true

  def count_game(game)
    update!(total_games: total_games + 1,
            games_won: games_won + (game.won? ? 1 : 0),
            games_lost: games_lost + (game.outcome == 'lost' ? 1 : 0),
            total_game_time: total_game_time + game.game_time.to_i)
  end
end
