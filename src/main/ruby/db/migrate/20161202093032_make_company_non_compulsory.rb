class MakeCompanyNonCompulsory < ActiveRecord::Migration
  def change
    change_column_null :users, :company, true
  end
end
