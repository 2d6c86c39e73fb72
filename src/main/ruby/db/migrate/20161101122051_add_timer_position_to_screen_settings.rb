class AddTimerPositionToScreenSettings < ActiveRecord::Migration
  def change
    add_column :screen_settings, :timer_position, :string, default: 'center'
  end
end
