class SetDefaultControllinoToMaxi < ActiveRecord::Migration
  def up
    change_column_default :general_settings, :controllino_type, 'maxi'
    execute "UPDATE general_settings SET controllino_type = 'maxi' WHERE controllino_type IS NULL"
  end

  def down
    change_column_default :general_settings, :controllino_type, nil
  end
end
