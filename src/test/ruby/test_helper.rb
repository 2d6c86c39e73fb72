# Boots the back end through WEB-INF/config.ru on the compiled classes, on a fresh test database.
$LOAD_PATH.unshift 'uri:classloader:/vendor/rack-1.6.13'
require 'rack'
require 'rack/mock'
require 'json'

APP = Rack::Builder.parse_file(File.expand_path('../../main/webapp/WEB-INF/config.ru', __dir__)).first
ActiveRecord::Migration.verbose = false
ActiveRecord::Tasks.migrate
ActiveRecord::Tasks.seed

# Tests begin behind the licence check: in this test process only, the check answers licensed.
# The licence test puts the real check back for its own calls.
LicenseService.define_singleton_method(:licensed?) { true }

class BackEndTest < Minitest::Test
  def request
    @request ||= Rack::MockRequest.new(APP)
  end

  # Accounts: signs up a user through POST /users; returns the headers that authenticate as that user.
  def sign_up(email = "user-#{SecureRandom.hex(4)}@example.com", password = 'secret123')
    body = { user: { email: email, password: password, password_confirmation: password } }.to_json
    response = request.post('/users', 'CONTENT_TYPE' => 'application/json', input: body)
    raise "sign up failed: #{response.status} #{response.body}" unless response.status == 201
    { 'HTTP_X_USER_EMAIL' => email, 'HTTP_X_USER_TOKEN' => JSON.parse(response.body)['authentication_token'] }
  end
end
