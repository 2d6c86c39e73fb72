class AddTextToPredefinedHints < ActiveRecord::Migration
  def change
    add_column :predefined_hints, :text, :text
  end
end
