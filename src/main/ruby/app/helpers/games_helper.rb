module GamesHelper
  # A game as the front end shows it: its columns, with its times also as "HH:MM:SS".
  def game_json(game)
    game.as_json.merge(
      'game_time_clock' => TimeConverter.to_clock(game.game_time),
      'manually_added_time_clock' => TimeConverter.to_clock(game.manually_added_time)
    )
  end
end
