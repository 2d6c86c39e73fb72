# Guards the app behind the licence check: a controller that includes it answers
# 402 Payment Required (JSON) to every request while LicenseService.licensed? is false.
# Devise's sign up / sign in stay open; other controllers that must (home, the licence) skip :require_license.
module LicenseGuard
  extend ActiveSupport::Concern

  included do
    before_action :require_license, unless: :devise_controller?
  end

  private

  def require_license
    return if LicenseService.licensed?
    render json: { error: 'This machine holds no valid licence', machine_id: LicenseMachine.id },
           status: :payment_required
  end
end
