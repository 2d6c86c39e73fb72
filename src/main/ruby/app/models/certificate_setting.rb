class CertificateSetting < ActiveRecord::Base
  belongs_to :user
end
