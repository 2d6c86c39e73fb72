class AddTextHintsMaxLengthToGeneralSettings < ActiveRecord::Migration
  def change
    add_column :general_settings, :text_hints_max_length, :integer, default: 200
  end
end
