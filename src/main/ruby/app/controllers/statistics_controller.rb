# Figures over the signed-in user's games: all of them, then per room, per language and per month
# (of the start). Times in seconds; averages are null when there is nothing to average.
class StatisticsController < ApplicationController
  def index
    games = current_user.games.to_a
    render json: figures(games).merge(
      'rooms' => figures_by(games, 'room_name', &:room_name),
      'languages' => figures_by(games, 'lang', &:lang),
      'months' => figures_by(games, 'month') { |game| (game.start_time || game.created_at).strftime('%Y-%m') }
    )
  end

  private

  def figures(games)
    times = games.map(&:game_time).compact
    won_times = games.select(&:won?).map(&:game_time).compact
    hints = games.sum { |game| game.manual_hints_sent.to_i }
    {
      'games' => games.size,
      'won' => games.count(&:won?),
      'lost' => games.count { |game| game.outcome == 'lost' },
      'average_game_time' => average(times.sum, times.size),
      'best_game_time' => won_times.min,
      'hints' => hints,
      'average_hints' => average(hints, games.size)
    }
  end

  def figures_by(games, key, &block)
    games.group_by(&block).sort_by { |value, _| value.to_s }.map { |value, group| { key => value }.merge(figures(group)) }
  end

  def average(total, count)
    (total.to_f / count).round(1) unless count.zero?
  end
end
