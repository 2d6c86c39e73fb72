class AddPositionToPredefinedHints < ActiveRecord::Migration
  def up
    add_column :predefined_hints, :position, :integer
    execute 'UPDATE predefined_hints SET position = id'
  end

  def down
    remove_column :predefined_hints, :position
  end
end
