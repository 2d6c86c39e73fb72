class DefaultControllinoOutputState < ActiveRecord::Migration
  def up
    change_column_default :predefined_hints, :controllino_output_state, true
    execute "UPDATE predefined_hints SET controllino_output_state = #{quote(true)} WHERE controllino_output_state IS NULL"
  end

  def down
    change_column_default :predefined_hints, :controllino_output_state, nil
  end
end
