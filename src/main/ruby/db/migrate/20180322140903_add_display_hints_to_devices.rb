class AddDisplayHintsToDevices < ActiveRecord::Migration
  def change
    add_column :devices, :display_hints, :boolean, default: true
  end
end
