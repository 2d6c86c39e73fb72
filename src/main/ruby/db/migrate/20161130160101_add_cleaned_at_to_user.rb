class AddCleanedAtToUser < ActiveRecord::Migration
  def change
    add_column :users, :cleaned_at, :datetime
  end
end
