class CreateCameraViews < ActiveRecord::Migration
  def change
    create_table :camera_views do |t|
      t.string :url

      t.timestamps null: false
    end
  end
end
