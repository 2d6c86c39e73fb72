# Shows this machine's licence state and tries a key. Reachable without a licence.
class LicensesController < ApplicationController
  skip_before_action :require_license

  # GET /license
  def show
    render json: LicenseService.status
  end

  # PUT/PATCH /license, license[key]
  def update
    license = LicenseService.activate(params.require(:license).require(:key))
    status = license.state == 'active' ? :ok : :unprocessable_entity
    render json: license.as_json.merge('licensed' => license.state == 'active'), status: status
  end
end
