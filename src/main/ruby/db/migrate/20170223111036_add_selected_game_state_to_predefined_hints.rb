class AddSelectedGameStateToPredefinedHints < ActiveRecord::Migration
  def change
    add_column :predefined_hints, :selected_game_state, :string
  end
end
