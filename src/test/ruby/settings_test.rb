require 'test_helper'
require 'tmpdir'

# The user's settings, timed pictures, camera views, Controllino inputs and
# outputs, booking kits, languages and user assets.
class SettingsTest < BackEndTest
  def setup
    @user = sign_up
  end

  def upload(name, type, content = 'data')
    path = File.join(Dir.mktmpdir, name)
    File.write(path, content)
    Rack::Multipart::UploadedFile.new(path, type)
  end

  def call(verb, path, params = nil, json: false)
    env = @user.dup
    env.merge!('CONTENT_TYPE' => 'application/json', input: params.to_json) if json
    env[:params] = params if params && !json
    response = request.request(verb.to_s.upcase, path, env)
    [response.status, response.body.empty? ? nil : JSON.parse(response.body)]
  end

  def stored(url)
    File.join(Rails.root.to_s, 'public', url)
  end

  def test_general_settings
    status, setting = call(:get, '/general_setting')
    assert_equal [200, 'dark', %w(dark light)], [status, setting['theme'], setting['themes']]
    status, setting = call(:patch, '/general_setting', { general_setting: { room_name: 'Lab', theme: 'light' } }, json: true)
    assert_equal [200, 'Lab', 'light'], [status, setting['room_name'], setting['theme']]
    status, errors = call(:patch, '/general_setting', { general_setting: { theme: 'pink' } }, json: true)
    assert_equal [422, ['is not included in the list']], [status, errors['theme']]
  end

  def test_screen_settings_with_timer_background_image
    status, setting = call(:put, '/screen_setting', { screen_setting: { font_size: '120', timer_background_image: upload('bg.png', 'image/png') } })
    assert_equal [200, 120], [status, setting['font_size']]
    path = stored(setting['timer_background_image_url'])
    assert_equal 'data', File.read(path)
    status, setting = call(:patch, '/screen_setting', { screen_setting: { timer_background_image: nil } }, json: true)
    assert_equal [200, nil, false], [status, setting['timer_background_image_url'], File.exist?(path)]
  end

  def test_timed_pictures
    status, picture = call(:post, '/timed_pictures', { timed_picture: { name: 'Map', show_at: '60', duration: '10', image: upload('map.png', 'image/png') } })
    assert_equal [201, 'Map'], [status, picture['name']]
    path = stored(picture['image_url'])
    assert File.exist?(path)
    assert_equal ['Map'], call(:get, '/screen_setting')[1]['timed_pictures'].map { |p| p['name'] }
    status, changed = call(:patch, "/timed_pictures/#{picture['id']}", { timed_picture: { duration: 20 } }, json: true)
    assert_equal [200, 20], [status, changed['duration']]
    assert_equal 204, call(:delete, "/timed_pictures/#{picture['id']}")[0]
    assert_equal [[], false], [call(:get, '/timed_pictures')[1], File.exist?(path)]
  end

  def test_refused_content_type
    status, errors = call(:post, '/timed_pictures', { timed_picture: { show_at: '1', duration: '1', image: upload('notes.txt', 'text/plain') } })
    assert_equal [422, ['is invalid']], [status, errors['image_content_type']]
  end

  def test_sound_settings_with_player_message_sound
    status, setting = call(:patch, '/sound_setting', { sound_setting: { music_volume: '30', player_message_sound: upload('ding.mp3', 'audio/mpeg') } })
    assert_equal [200, 30, 'audio/mpeg'], [status, setting['music_volume'], setting['player_message_sound_content_type']]
    assert File.exist?(stored(setting['player_message_sound_url']))
    assert_equal 422, call(:patch, '/sound_setting', { sound_setting: { hint_sound_volume: 101 } }, json: true)[0]
  end

  { camera_views: [{ camera_name: 'Hall', url: 'rtsp://cam' }, { url: 'rtsp://cam2' }],
    controllino_in_outs: [{ name: 'Door', pin: 'A0', in_out_type: 'input' }, { in_out_type: 'output' }],
    booking_kits: [{ name: 'Shop', url: 'https://book.example.com' }, { name: 'Shop 2' }] }.each do |table, (attributes, change)|
    define_method("test_#{table}") do
      key = table.to_s.singularize
      status, record = call(:post, "/#{table}", { key => attributes }, json: true)
      assert_equal [201, attributes.values], [status, record.values_at(*attributes.keys.map(&:to_s))]
      assert_equal [record['id']], call(:get, "/#{table}")[1].map { |r| r['id'] }
      status, changed = call(:put, "/#{table}/#{record['id']}", { key => change }, json: true)
      assert_equal [200, change.values], [status, changed.values_at(*change.keys.map(&:to_s))]
      assert_equal 204, call(:delete, "/#{table}/#{record['id']}")[0]
      assert_equal 404, call(:get, "/#{table}/#{record['id']}")[0]
    end
  end

  def test_another_users_record_is_not_found
    id = call(:post, '/camera_views', { camera_view: { url: 'rtsp://mine' } }, json: true)[1]['id']
    @user = sign_up
    assert_equal [404, 404, 404, []], [call(:get, "/camera_views/#{id}")[0], call(:patch, "/camera_views/#{id}", { camera_view: { url: 'x' } }, json: true)[0],
                                       call(:delete, "/camera_views/#{id}")[0], call(:get, '/camera_views')[1]]
  end

  def test_languages
    status, languages = call(:get, '/languages')
    assert_equal 200, status
    assert_equal ['de'], languages.select { |l| l['default'] }.map { |l| l['code'] }
  end

  def test_user_assets
    status, asset = call(:post, '/user_assets', { file: upload('intro v1.mp4', 'video/mp4', 'movie') })
    assert_equal [201, 'intro_v1.mp4', 5], [status, asset['name'], asset['size']]
    assert_equal [asset], call(:get, '/user_assets')[1]
    response = request.get(asset['url'], @user)
    assert_equal [200, 'movie', 'video/mp4'], [response.status, response.body, response.content_type]
    assert_equal 204, call(:delete, asset['url'])[0]
    assert_equal [404, []], [call(:get, asset['url'])[0], call(:get, '/user_assets')[1]]
  end
end
