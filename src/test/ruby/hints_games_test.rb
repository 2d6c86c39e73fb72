require 'test_helper'
require 'frontend_server'

# Predefined hints, games, statistics, devices and the front end's API.
class HintsGamesTest < BackEndTest
  def call(method, path, body = nil, headers = @headers)
    env = headers.merge('CONTENT_TYPE' => 'application/json')
    env[:input] = body.to_json if body
    response = request.request(method, path, env)
    [response.status, response.body.empty? ? nil : JSON.parse(response.body)]
  end

  def user(name)
    @headers = sign_up("#{name}-#{rand(1 << 30)}@example.com")
  end

  def hint(name, type, extra = {})
    call('POST', '/predefined_hints', predefined_hint: { name: name, hint_type_id: HintType.find_by!(name: type).id }.merge(extra))
  end

  def test_list_add_change_reorder_and_delete_hints
    user('hints')
    status, text = hint('Look up', 'Text', text: 'Under the rug', room_event: 'door open')
    assert_equal 201, status
    assert_equal 'Manual', HintInteractionType.find(text['hint_interaction_type_id']).name
    assert_equal 'door open', RoomEventTrigger.find(text['room_event_trigger_id']).name
    image = hint('Map', 'Image', media: 'map.png')[1]
    assert_equal text['position'] + 1, image['position']
    assert_equal 'Rug', call('PATCH', "/predefined_hints/#{text['id']}", predefined_hint: { name: 'Rug' })[1]['name']
    assert_equal %w(Map Rug), call('PATCH', '/predefined_hints/reorder', ids: [image['id'], text['id']])[1].map { |h| h['name'] }
    assert_equal 204, call('DELETE', "/predefined_hints/#{image['id']}")[0]
    assert_equal %w(Rug), call('GET', '/predefined_hints')[1].map { |h| h['name'] }
    user('other-hints')
    assert_equal 404, call('GET', "/predefined_hints/#{text['id']}")[0]
  end

  def test_hint_media_must_be_of_its_types_content_type
    user('media')
    status, errors = hint('Song', 'Image', media: 'song.mp3')
    assert_equal 422, status
    assert errors['media']
    assert_equal 201, hint('Song', 'Audio', media: 'song.mp3')[0]
    assert_equal 422, hint('Note', 'Text', media: 'song.mp3')[0]
  end

  def test_record_list_show_change_and_delete_games
    user('games')
    device = call('POST', '/devices', device: { name: 'Screen' })[1]
    status, game = call('POST', '/games', game: { room_name: 'Vault', lang: 'de', start_time: '2020-05-01T18:00:00Z',
                                                  end_time: '2020-05-01T18:45:30Z', outcome: 'won', hints: ['Rug'],
                                                  manual_hints_sent: 1, field_1: 'Team A', device_id: device['id'] })
    assert_equal 201, status
    assert_equal [2730, '00:45:30', ['Rug']], game.values_at('game_time', 'game_time_clock', 'hints')
    assert_equal [1, 1, 2730], call('GET', "/devices/#{device['id']}")[1].values_at('total_games', 'games_won', 'total_game_time')
    assert_equal [game['id']], call('GET', '/games')[1].map { |g| g['id'] }
    changed = call('PATCH', "/games/#{game['id']}", game: { game_time: '01:00:00', outcome: 'lost' })[1]
    assert_equal [3600, 'lost'], changed.values_at('game_time', 'outcome')
    assert_equal 'Team A', call('GET', "/games/#{game['id']}")[1]['field_1']
    assert_equal 422, call('PATCH', "/games/#{game['id']}", game: { outcome: 'draw' })[0]
    assert_equal 204, call('DELETE', "/games/#{game['id']}")[0]
    assert_equal 404, call('GET', "/games/#{game['id']}")[0]
  end

  def test_game_time_converts_between_seconds_and_clock
    assert_equal [3723, 123, 75, nil], ['01:02:03', '02:03', 75, ''].map { |t| TimeConverter.to_seconds(t) }
    assert_equal ['01:02:03', '-00:00:30'], [3723, -30].map { |s| TimeConverter.to_clock(s) }
  end

  def test_statistics_over_two_games
    user('stats')
    call('POST', '/games', game: { room_name: 'Vault', lang: 'de', start_time: '2020-05-01T18:00:00Z', game_time: 3000,
                                   outcome: 'won', manual_hints_sent: 1 })
    call('POST', '/games', game: { room_name: 'Lab', lang: 'en', start_time: '2020-06-02T18:00:00Z', game_time: '01:00:00',
                                   outcome: 'lost', manual_hints_sent: 4 })
    stats = call('GET', '/statistics')[1]
    assert_equal [2, 1, 1, 3300.0, 3000, 5, 2.5],
                 stats.values_at('games', 'won', 'lost', 'average_game_time', 'best_game_time', 'hints', 'average_hints')
    assert_equal [['Lab', 1, 0], ['Vault', 1, 1]], stats['rooms'].map { |r| r.values_at('room_name', 'games', 'won') }
    assert_equal %w(2020-05 2020-06), stats['months'].map { |m| m['month'] }
  end

  def test_statistics_on_no_games
    user('no-stats')
    stats = call('GET', '/statistics')[1]
    assert_equal [0, 0, nil, nil, nil, []], stats.values_at('games', 'won', 'average_game_time', 'best_game_time', 'average_hints', 'rooms')
  end

  def test_list_add_change_and_disable_devices
    user('devices')
    status, device = call('POST', '/devices', device: { name: 'Tablet', total_games: 9 })
    assert_equal [201, 0, true], [status, device['total_games'], device['display_hints']]
    changed = call('PATCH', "/devices/#{device['id']}", device: { display_hints: false, disabled: true })[1]
    assert_equal [false, true], changed.values_at('display_hints', 'disabled')
    assert_equal ['Tablet'], call('GET', '/devices')[1].map { |d| d['name'] }
    status, errors = call('POST', '/games', game: { outcome: 'won', device_id: device['id'] })
    assert_equal [422, ['is disabled']], [status, errors['device']]
  end

  def test_front_end_reads_settings_and_gets_room_events_by_device_key
    user('api')
    hint('Open safe', 'Text', room_event: 'safe open')
    key = { 'HTTP_X_DEVICE_KEY' => User.find_by!(email: @headers['HTTP_X_USER_EMAIL']).general_setting.device_key }
    settings = call('GET', '/api/settings', nil, key)[1]
    assert_equal ['Open safe'], settings['predefined_hints'].map { |h| h['name'] }
    assert_equal 'de', settings['languages'].find { |l| l['default'] }['code']
    frontend = FrontendServer.new
    ENV['FRONTEND_URL'], url = frontend.url, ENV['FRONTEND_URL']
    status, event = call('POST', '/api/room_events', { name: 'safe open' }, key)
    assert_equal [200, true], [status, event['delivered']]
    assert_equal ['/room_events', event.slice('name', 'action_ids')], [frontend.received[0]['path'], JSON.parse(frontend.received[0]['body'])]
    assert_equal 404, call('POST', '/api/room_events', { name: 'nothing' }, key)[0]
    assert_equal 401, call('GET', '/api/settings', nil, 'HTTP_X_DEVICE_KEY' => 'wrong')[0]
  ensure
    ENV['FRONTEND_URL'] = url
    frontend&.stop
  end
end
