class AddHiddenToPredefinedHints < ActiveRecord::Migration
  def change
    add_column :predefined_hints, :hidden, :boolean, default: false
  end
end
