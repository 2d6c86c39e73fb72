class AddStoreAllHintsFeatureToSetting < ActiveRecord::Migration
  def change
    add_column :general_settings, :store_all_hints, :boolean, default: false
  end
end
