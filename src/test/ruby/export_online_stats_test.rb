require 'test_helper'
require 'tempfile'
require 'online_stats_server'

class ExportOnlineStatsTest < BackEndTest
  def user(headers)
    User.find_by(email: headers['HTTP_X_USER_EMAIL'])
  end

  # Settings tables with ids left out and references told by the position of the row they point at.
  def shape(tables)
    tables.to_h do |table, rows|
      references = TablesClassifier::REFERENCES.fetch(table, {})
      [table, rows.map do |row|
        row.except('id', 'user_id').to_h { |c, v| [c, references[c] && v ? tables[references[c]].index { |r| r['id'] == v } : v] }
      end]
    end
  end

  def export(headers)
    response = request.get('/settings/export', headers)
    assert_equal 200, response.status
    assert_match(/attachment; filename="settings-.*\.json"/, response.headers['Content-Disposition'])
    response.body
  end

  def import(headers, content)
    file = Tempfile.new(['settings', '.json']).tap { |f| f.write(content) && f.flush }
    request.post('/settings/import', headers.merge(params: { file: Rack::Multipart::UploadedFile.new(file.path, 'application/json') }))
  end

  def test_export_imported_into_another_user_gives_the_same_settings
    owner_headers = sign_up
    owner = user(owner_headers)
    owner.general_setting.update!(room_name: 'Pharaoh', game_duration: 75)
    output = owner.controllino_in_outs.create!(name: 'Door', pin: 'R1', in_out_type: 'output')
    input = owner.controllino_in_outs.create!(name: 'Button', pin: 'A0', in_out_type: 'input')
    event = owner.room_event_triggers.create!(name: 'chest_opened')
    first = owner.predefined_hints.create!(name: 'Open door', hint_type: HintType.find_by(name: 'Controllino output'),
                                           controllino_output_id: output.id, room_event_trigger_id: event.id)
    second = owner.predefined_hints.create!(name: 'Hint', hint_type: HintType.find_by(name: 'Text'), text: 'Look up',
                                            enabler_action_id: first.id)
    first.update!(disable_action_id: second.id)
    ActionControllinoTrigger.create!(predefined_hint_id: second.id, controllino_in_out_id: input.id, state: false)
    TimedPicture.create!(screen_setting_id: owner.screen_setting.id, name: 'Map', show_at: 60, duration: 10)
    owner.booking_kits.create!(name: 'Kit', url: 'http://booking.example')
    file = export(owner_headers)

    headers = sign_up
    importer = user(headers)
    device_key = importer.general_setting.device_key
    response = import(headers, file)
    assert_equal 200, response.status, response.body
    assert_equal 'done', JSON.parse(response.body)['status']
    assert_equal 'done', importer.settings_import_processes.last.status
    exported = JSON.parse(file)['tables']
    imported = JSON.parse(export(headers))['tables']
    assert_equal shape(exported), shape(imported)
    assert_equal 2, imported['predefined_hints'].size
    assert_equal 'Pharaoh', importer.reload.general_setting.room_name
    assert_equal device_key, importer.general_setting.device_key
    assert_equal 2, owner.predefined_hints.count
  end

  def test_a_malformed_file_is_refused_and_recorded
    headers = sign_up
    importer = user(headers)
    ['{"tables": ', { 'tables' => { 'general_settings' => [] } }.to_json].each do |content|
      response = import(headers, content)
      assert_equal 422, response.status
      assert_equal 'failed', JSON.parse(response.body)['status']
    end
    assert_equal ['The file is not JSON', 'Unknown or missing tables'], importer.settings_import_processes.map { |p| p.message[/[^:]*/] }
    assert_equal 5, importer.details_form_fields.count
  end

  def test_online_stats_are_sent_only_when_enabled_with_the_time_recorded
    server = OnlineStatsServer.new
    url = ENV['ONLINE_STATS_URL']
    ENV['ONLINE_STATS_URL'] = server.url
    sender, silent = [sign_up, sign_up].map { |headers| user(headers) }
    sender.devices.create!(name: 'Screen', games_won: 3, games_lost: 1, total_game_time: 9000, total_games: 4)
    silent.devices.create!(name: 'Quiet', total_games: 2)
    silent.general_setting.update!(online_stats_enabled: false)

    Rufus::Scheduler.singleton.jobs.first.call

    sent = server.received.map { |r| JSON.parse(r['body']) }
    stats = sent.find { |body| body['device_key'] == sender.general_setting.device_key }
    assert_equal [{ 'name' => 'Screen', 'games_won' => 3, 'games_lost' => 1, 'total_game_time' => 9000, 'total_games' => 4 }],
                 stats['devices']
    assert sent.none? { |body| body['device_key'] == silent.general_setting.device_key }
    assert_in_delta Time.now, sender.general_setting.reload.last_online_stats_update, 60
    assert_nil silent.general_setting.reload.last_online_stats_update
  ensure
    ENV['ONLINE_STATS_URL'] = url
    server&.stop
  end
end
