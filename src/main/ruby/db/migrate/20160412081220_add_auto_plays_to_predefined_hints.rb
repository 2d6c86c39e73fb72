class AddAutoPlaysToPredefinedHints < ActiveRecord::Migration
  def change
    add_column :predefined_hints, :auto_plays, :boolean, default: false
  end
end
