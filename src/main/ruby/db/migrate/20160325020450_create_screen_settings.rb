class CreateScreenSettings < ActiveRecord::Migration
  def change
    create_table :screen_settings do |t|
      t.references :setting, index: true
      t.string :background_color, default: '#000000'
      t.string :timer_color, default: '#ffffff'
      t.string :hint_color, default: '#ffffff'

      t.timestamps null: false
    end
  end
end
