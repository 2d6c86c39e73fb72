# The db: rake tasks of the ActiveRecord stand-in (required by Rails.application.load_tasks); each runs
# after the Rails stand-in's :environment task and calls ActiveRecord::Tasks.
require 'rake'
require 'active_record'

namespace :db do
  desc 'Run the pending migrations'
  task(migrate: :environment) { ActiveRecord::Tasks.migrate }
  desc 'Load db/schema into the database'
  task('schema:load' => :environment) { ActiveRecord::Tasks.load_schema }
  desc 'Add the default rows of db/seeds'
  task(seed: :environment) { ActiveRecord::Tasks.seed }
  desc 'Load the schema, then the seeds'
  task setup: %w[db:schema:load db:seed]
end
