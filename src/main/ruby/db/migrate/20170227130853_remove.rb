class Remove < ActiveRecord::Migration
  # controllino_output gave way to controllino_output_id
  def change
    remove_column :predefined_hints, :controllino_output, :integer
  end
end
