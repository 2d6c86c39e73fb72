class AddControllinoOutputIdToPredefinedHints < ActiveRecord::Migration
  def change
    add_column :predefined_hints, :controllino_output_id, :integer
  end
end
