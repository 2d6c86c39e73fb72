# Sign up (POST /users) as Devise does it, taking the company too; the new user gets its
# default settings (User after_create, lib/default_settings).
class Users::RegistrationsController < Devise::RegistrationsController
  protected

  def sign_up_params
    params.require(:user).permit(:email, :password, :password_confirmation, :company)
  end
end
