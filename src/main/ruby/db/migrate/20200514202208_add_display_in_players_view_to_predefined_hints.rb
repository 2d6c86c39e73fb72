class AddDisplayInPlayersViewToPredefinedHints < ActiveRecord::Migration
  def change
    add_column :predefined_hints, :display_in_players_view, :boolean, default: true
  end
end
