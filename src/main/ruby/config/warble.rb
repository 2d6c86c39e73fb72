# Warbler web application assembly configuration file
Warbler::Config.new do |config|
  # Ship the application's Ruby as compiled classes only
  config.features = %w(compiled)

  # Application directories to be included in the webapp.
  config.dirs = %w(app config db lib)

  # Name of the archive (without the extension).
  config.jar_name = 'back-end'

  # Control the pool of Rails runtimes: the app is threadsafe, one runtime serves.
  config.webxml.jruby.min.runtimes = 1
  config.webxml.jruby.max.runtimes = 1
end
