class ApplicationController < ActionController::Base
  # Prevent CSRF attacks by raising an exception.
  # A JSON API: use :null_session instead.
  protect_from_forgery with: :null_session

  # Accounts: every request needs a signed-in user, by the session after sign in or by the
  # user's token (headers X-User-Email and X-User-Token, or params user_email and user_token).
  before_action :authenticate_user_from_token!
  before_action :authenticate_user!

  # Licence: every request needs this machine's licence (lib/license_guard answers 402 without one);
  # sign up / sign in, home and the licence itself stay reachable.
  include LicenseGuard

  private

  def authenticate_user_from_token!
    email = request.headers['X-User-Email'].presence || params[:user_email].presence
    token = request.headers['X-User-Token'].presence || params[:user_token].presence
    user = email && token && User.find_by(email: email.to_s.downcase)
    sign_in user, store: false if user && Devise.secure_compare(user.authentication_token, token)
  end
end
