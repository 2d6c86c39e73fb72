class AddDefaultColumnToHintInteractionType < ActiveRecord::Migration
  def change
    add_column :hint_interaction_types, :default, :boolean, default: false
  end
end
