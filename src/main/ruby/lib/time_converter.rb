# Game times are kept in seconds; the front end shows and sends them as "HH:MM:SS" (or "MM:SS").
module TimeConverter
  module_function

  # "01:02:03" => 3723, "02:03" => 123, 75 => 75, nil/"" => nil
  def to_seconds(value)
    return nil if value.blank?
    return value.to_i unless value.is_a?(String) && value.include?(':')
    value.split(':').inject(0) { |sum, part| sum * 60 + part.to_i }
  end

  # 3723 => "01:02:03"; -30 => "-00:00:30"
  def to_clock(seconds)
    return nil if seconds.nil?
    seconds = seconds.round
    sign = seconds < 0 ? '-' : ''
    seconds = seconds.abs
    format('%s%02d:%02d:%02d', sign, seconds / 3600, seconds / 60 % 60, seconds % 60)
  end
end
