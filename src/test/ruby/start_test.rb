require 'test_helper'

class StartTest < BackEndTest
  def test_home_index_answers
    response = request.get('/')
    assert_equal 200, response.status
  end

  def test_war_is_described_by_warble_config
    require 'warbler'
    load 'uri:classloader:/config/warble.class'
    assert_equal %w(compiled), Warbler::Config.last.features
  end
end
