# Named 001_ so it runs first: one line in the log when the back end starts.
Rails.logger.info "Back end starting in #{Rails.env} environment"
