require 'test_helper'
require 'license_server'

# The licence check. test_helper stubs LicenseService.licensed? to true for the other tests;
# these tests put the real check back while they run.
class LicenseTest < BackEndTest
  def setup
    @server = LicenseServer.new
    @server_url, ENV['LICENSE_SERVER_URL'] = ENV['LICENSE_SERVER_URL'], @server.url
  end

  def headers
    @headers ||= sign_up("licence-#{SecureRandom.hex(4)}@example.com")
  end

  def teardown
    ENV['LICENSE_SERVER_URL'] = @server_url
    @server.stop
  end

  def with_real_license_check
    load 'uri:classloader:/lib/license_service.class'
    yield
  ensure
    LicenseService.define_singleton_method(:licensed?) { true }
  end

  def try_key(key)
    request.put('/license', headers.merge('CONTENT_TYPE' => 'application/json', input: { license: { key: key } }.to_json))
  end

  def test_guarded_request_is_refused_without_a_licence
    with_real_license_check do
      response = request.get('/games', headers)
      assert_equal 402, response.status
      assert_equal LicenseMachine.id, JSON.parse(response.body)['machine_id']
    end
  end

  def test_licence_state_shows_not_licensed
    with_real_license_check do
      response = request.get('/license', headers)
      assert_equal 200, response.status
      body = JSON.parse(response.body)
      assert_equal [false, 'unlicensed', LicenseMachine.id], body.values_at('licensed', 'state', 'machine_id')
    end
  end

  def test_made_up_key_is_refused_by_the_licence_server
    with_real_license_check do
      response = try_key('ABCD-1234-EFGH-5678')
      assert_equal 422, response.status
      body = JSON.parse(response.body)
      assert_equal [false, 'refused', 'The licence server refused the key'], body.values_at('licensed', 'state', 'reason')
      refute LicenseService.licensed?
      assert_equal 'unlicensed', JSON.parse(request.get('/license', headers).body)['state']
    end
  end

  def test_key_is_refused_when_the_licence_server_is_not_reached
    @server.stop
    body = JSON.parse(try_key('ABCD-1234-EFGH-5678').body)
    assert_equal ['refused', 'The licence server could not be reached'], body.values_at('state', 'reason')
  end

  def test_signature_not_made_by_the_issuer_is_not_valid
    refute LicenseSecurity.valid?(Base64.strict_encode64("\x01" * 64), LicenseMachine.id)
  end
end
