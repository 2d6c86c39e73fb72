class RenameControllinoInOutType < ActiveRecord::Migration
  # "type" is taken by single table inheritance
  def change
    rename_column :controllino_in_outs, :type, :in_out_type
  end
end
