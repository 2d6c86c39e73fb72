class CreateCertificateSettings < ActiveRecord::Migration
  def change
    create_table :certificate_settings do |t|
      t.references :setting, index: true
      t.string :title
      t.text :text

      t.timestamps null: false
    end
  end
end
