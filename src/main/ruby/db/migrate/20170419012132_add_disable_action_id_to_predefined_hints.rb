class AddDisableActionIdToPredefinedHints < ActiveRecord::Migration
  def change
    add_column :predefined_hints, :disable_action_id, :integer
  end
end
