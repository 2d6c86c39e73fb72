class CreateTimedPictures < ActiveRecord::Migration
  def change
    create_table :timed_pictures do |t|
      t.integer :show_at
      t.integer :duration

      t.timestamps null: false
    end
  end
end
