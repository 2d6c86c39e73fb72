class HintType < ActiveRecord::Base
  has_many :predefined_hints

  # allowed_content_type: the media types a hint of this type takes, comma separated (none: no media)
  def allowed_content_types
    allowed_content_type.to_s.split(',').map(&:strip)
  end
end
