class AddEnablerActionIdToPredefinedHints < ActiveRecord::Migration
  def change
    add_column :predefined_hints, :enabler_action_id, :integer
  end
end
