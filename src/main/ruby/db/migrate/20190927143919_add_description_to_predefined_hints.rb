class AddDescriptionToPredefinedHints < ActiveRecord::Migration
  def change
    add_column :predefined_hints, :description, :text
  end
end
