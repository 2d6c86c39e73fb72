class HomeController < ApplicationController
  skip_before_action :authenticate_user!
  skip_before_action :require_license # the licence (lib/license_guard) does not close home

  def index
    render plain: 'Back end is running'
  end
end
