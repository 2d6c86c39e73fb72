class AddMediaColumnToPredefinedHints < ActiveRecord::Migration
  def change
    add_column :predefined_hints, :media, :string
  end
end
