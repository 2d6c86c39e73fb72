class AddField1AndField2AndField3AndField4AndField5ToGames < ActiveRecord::Migration
  def change
    add_column :games, :field_1, :string
    add_column :games, :field_2, :string
    add_column :games, :field_3, :string
    add_column :games, :field_4, :string
    add_column :games, :field_5, :string
  end
end
