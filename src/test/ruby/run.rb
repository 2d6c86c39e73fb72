# Runs the Ruby tests against the compiled classes: every src/test/ruby/**/*_test.rb.
ENV['RAILS_ENV'] = 'test'
ENV['RAILS_ROOT'] = File.expand_path('../../../target/test-root', __dir__) # wiped below: never the user's
require 'fileutils'
FileUtils.rm_rf(ENV['RAILS_ROOT'])
FileUtils.mkdir_p(ENV['RAILS_ROOT'])
$LOAD_PATH.unshift __dir__
require 'minitest/autorun'
Dir.glob(File.join(__dir__, '**/*_test.rb')).sort.each { |test| require test }
