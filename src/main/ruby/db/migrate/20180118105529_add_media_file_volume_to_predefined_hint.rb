class AddMediaFileVolumeToPredefinedHint < ActiveRecord::Migration
  def change
    add_column :predefined_hints, :media_file_volume, :integer, default: 100
  end
end
