class AddCameraNameToCameraViews < ActiveRecord::Migration
  def change
    add_column :camera_views, :camera_name, :string
  end
end
