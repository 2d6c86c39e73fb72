# Stand-in for Devise's controllers (part of stubs/devise.rb, loaded when first named): DeviseController
# and the registrations (sign up) and sessions (sign in, sign out) controllers, answering JSON.
class DeviseController < ApplicationController
  attr_accessor :resource

  def devise_controller?
    true
  end

  protected

  def resource_name
    :user
  end

  def resource_class
    User
  end
end

module Devise
  class RegistrationsController < DeviseController
    # POST /users; yields the saved (or invalid) user to a subclass's block.
    def create
      build_resource(sign_up_params)
      resource.save
      yield resource if block_given?
      if resource.persisted?
        sign_up(resource_name, resource)
        render json: resource, status: :created
      else
        render json: { errors: resource.errors }, status: :unprocessable_entity
      end
    end

    protected

    def build_resource(hash = nil)
      self.resource = resource_class.new(hash || {})
    end

    def sign_up(resource_name, resource)
      sign_in(resource_name, resource)
    end

    def sign_up_params
      params.require(resource_name).permit(:email, :password, :password_confirmation)
    end
  end

  class SessionsController < DeviseController
    # POST /users/sign_in
    def create
      email = sign_in_params[:email].to_s.strip.downcase
      self.resource = resource_class.find_by(email: email) unless email.empty?
      return devise_failure(:invalid) unless resource && resource.valid_password?(sign_in_params[:password])
      sign_in(resource_name, resource)
      render json: resource, status: :created
    end

    # DELETE /users/sign_out
    def destroy
      sign_out(resource_name)
      head :no_content
    end

    protected

    def sign_in_params
      params[resource_name] || {}
    end
  end
end
