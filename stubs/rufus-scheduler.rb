# Stand-in for rufus-scheduler 3: Rufus::Scheduler.singleton / new, every, in, jobs and shutdown,
# run on a java.util.concurrent.ScheduledThreadPoolExecutor with daemon threads (so rake tasks
# still end). Durations are seconds or strings such as '30s', '10m', '1h', '1d12h'. A job's
# error is logged and the job keeps its schedule.
require 'java'

module Rufus
  class Scheduler
    UNITS = { 's' => 1, 'm' => 60, 'h' => 3600, 'd' => 86_400, 'w' => 604_800 }.freeze
    MS = java.util.concurrent.TimeUnit::MILLISECONDS

    class Job
      include java.lang.Runnable

      def initialize(block)
        @block = block
      end

      def call
        @block.call(self)
      end

      def run
        call
      rescue Exception => e # rubocop:disable Lint/RescueException
        $stderr.puts "rufus-scheduler: job failed: #{e.class}: #{e.message}"
      end
    end

    def self.singleton
      @singleton ||= new
    end

    def self.parse(duration)
      return duration.to_f if duration.is_a?(Numeric)
      duration.to_s.scan(/(\d+(?:\.\d+)?)([smhdw]?)/).sum { |n, unit| n.to_f * UNITS.fetch(unit.empty? ? 's' : unit) }
    end

    attr_reader :jobs

    def initialize
      @jobs = []
      factory = java.util.concurrent.ThreadFactory.impl do |_, runnable|
        java.lang.Thread.new(runnable, 'rufus-scheduler').tap { |thread| thread.daemon = true }
      end
      @pool = java.util.concurrent.ScheduledThreadPoolExecutor.new(1, factory)
    end

    def every(frequency, &block)
      ms = (Scheduler.parse(frequency) * 1000).to_i
      (@jobs << Job.new(block)).last.tap { |job| @pool.scheduleAtFixedRate(job, ms, ms, MS) }
    end

    def in(delay, &block)
      (@jobs << Job.new(block)).last.tap { |job| @pool.schedule(job, (Scheduler.parse(delay) * 1000).to_i, MS) }
    end

    def shutdown(*)
      @pool.shutdownNow
      @jobs.clear
    end
  end
end
