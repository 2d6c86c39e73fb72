class AddEnabledAtEndOfActionToPredefinedHints < ActiveRecord::Migration
  def change
    add_column :predefined_hints, :enabled_at_end_of_action, :boolean, default: false
  end
end
