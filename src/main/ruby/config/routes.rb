Rails.application.routes.draw do
  # The back end's API.

  root 'home#index'

  # Accounts: sign up (POST /users), sign in (POST /users/sign_in), sign out (DELETE /users/sign_out)
  devise_for :users, controllers: { registrations: 'users/registrations' }

  # Predefined hints (actions): list, add, change, delete; PATCH /predefined_hints/reorder with ids
  resources :predefined_hints, except: [:new, :edit] do
    patch :reorder, on: :collection
  end

  # Games, their statistics and the devices that play them
  resources :games, except: [:new, :edit]
  get 'statistics' => 'statistics#index'
  resources :devices, except: [:new, :edit, :destroy]

  # The front end's API, by device key: its settings; room events passed on to it
  get 'api/settings' => 'api#settings'
  post 'api/room_events' => 'api#room_event'

  # Export and import of the user's settings (a JSON file)
  get 'settings/export' => 'general_settings#export'
  post 'settings/import' => 'general_settings#import'

  # The user's settings: general, screen (with timed pictures) and sound settings
  resource :general_setting, only: [:show, :update]
  resource :screen_setting, only: [:show, :update]
  resources :timed_pictures, except: [:new, :edit]
  resource :sound_setting, only: [:show, :update]

  # Camera views, Controllino inputs and outputs, booking kits, languages
  resources :camera_views, except: [:new, :edit]
  resources :controllino_in_outs, except: [:new, :edit]
  resources :booking_kits, except: [:new, :edit]
  resources :languages, only: [:index, :show]

  # User assets: files named by their file names (which may hold dots)
  resources :user_assets, only: [:index, :create]
  get 'user_assets/*id' => 'user_assets#show', format: false
  delete 'user_assets/*id' => 'user_assets#destroy', format: false

  # Licence: this machine's licence state (GET /license); try a key (PUT/PATCH /license, license[key])
  resource :license, only: [:show, :update]
end
