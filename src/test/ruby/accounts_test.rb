require 'test_helper'

class AccountsTest < BackEndTest
  def post_json(path, body, headers = {})
    request.post(path, headers.merge('CONTENT_TYPE' => 'application/json', input: body.to_json))
  end

  def test_sign_up_creates_the_user_with_default_settings
    response = post_json('/users', user: { email: 'Signup@Example.com ', password: 'secret123',
                                           password_confirmation: 'secret123', company: 'Rooms Ltd' })
    assert_equal 201, response.status
    json = JSON.parse(response.body)
    assert_equal ['signup@example.com', 'Rooms Ltd'], json.values_at('email', 'company')
    assert json['authentication_token'].present?
    refute json.key?('encrypted_password')

    user = User.find(json['id'])
    assert user.valid_password?('secret123')
    assert user.general_setting.device_key.present?
    assert_equal [100, 'player_message.mp3', 'audio/mpeg'],
                 user.sound_setting.attributes.values_at('hint_sound_volume', 'player_message_sound_file_name', 'player_message_sound_content_type')
    assert_equal File.binread(DefaultSettings::PLAYER_MESSAGE_SOUND), File.binread(user.sound_setting.player_message_sound.path)
    assert_equal '#000000', user.screen_setting.background_color
    assert user.certificate_setting.enabled
    assert_equal [1, 2, 3, 4, 5], user.details_form_fields.map(&:position).sort
  end

  def test_sign_up_is_refused_for_a_taken_email_and_a_short_password
    sign_up('taken@example.com')
    response = post_json('/users', user: { email: 'TAKEN@example.com', password: '123', password_confirmation: '1234' })
    assert_equal 422, response.status
    errors = JSON.parse(response.body)['errors']
    assert_equal ['has already been taken'], errors['email']
    assert_equal ['is too short (minimum is 6 characters)'], errors['password']
    assert_equal ["doesn't match Password"], errors['password_confirmation']
    assert_equal 1, User.where(email: 'taken@example.com').count
  end

  def test_sign_in_with_a_wrong_password_gets_the_custom_failure
    sign_up('wrong-password@example.com')
    response = post_json('/users/sign_in', user: { email: 'wrong-password@example.com', password: 'not-it' })
    assert_equal 401, response.status
    assert_equal({ 'error' => 'Invalid email or password.' }, JSON.parse(response.body))
  end

  def test_sign_in_gives_the_token_and_a_session_until_sign_out
    headers = sign_up('sign-in@example.com')
    response = post_json('/users/sign_in', user: { email: 'sign-in@example.com', password: 'secret123' })
    assert_equal 201, response.status
    assert_equal headers['HTTP_X_USER_TOKEN'], JSON.parse(response.body)['authentication_token']

    cookie = { 'HTTP_COOKIE' => response['Set-Cookie'][/\A[^;]+/] }
    assert_equal 200, request.get('/general_setting', cookie).status
    signed_out = request.delete('/users/sign_out', cookie)
    assert_equal 204, signed_out.status
    assert_equal 401, request.get('/general_setting', 'HTTP_COOKIE' => signed_out['Set-Cookie'][/\A[^;]+/]).status
  end

  def test_a_request_with_the_token_is_the_users_and_one_without_is_refused
    headers = sign_up('token@example.com')
    user = User.find_by(email: 'token@example.com')
    response = request.get('/general_setting', headers)
    assert_equal 200, response.status
    assert_equal user.id, JSON.parse(response.body)['user_id']

    params = "?user_email=token%40example.com&user_token=#{headers['HTTP_X_USER_TOKEN']}"
    assert_equal 200, request.get("/general_setting#{params}").status

    refused = request.get('/general_setting', headers.merge('HTTP_X_USER_TOKEN' => 'wrong'))
    assert_equal 401, refused.status
    assert_equal 'You need to sign in or sign up before continuing.', JSON.parse(refused.body)['error']
    assert_equal 401, request.get('/general_setting').status
  end
end
