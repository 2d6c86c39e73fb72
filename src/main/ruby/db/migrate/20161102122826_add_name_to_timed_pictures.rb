class AddNameToTimedPictures < ActiveRecord::Migration
  def change
    add_column :timed_pictures, :name, :string
  end
end
