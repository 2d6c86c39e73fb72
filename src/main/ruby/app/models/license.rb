# This machine's licence: the key, the machine it is for, and its state ('unlicensed', 'refused'
# or 'active') with the reason of a refusal. Kept by LicenseRepository, checked by LicenseService.
class License
  ATTRIBUTES = %w(key machine_id state reason checked_at).freeze
  attr_accessor(*ATTRIBUTES)

  def initialize(attributes = {})
    attributes.each { |name, value| public_send("#{name}=", value) if ATTRIBUTES.include?(name.to_s) }
    self.state ||= 'unlicensed'
  end

  def refuse(reason)
    self.state = 'refused'
    self.reason = reason
  end

  def as_json(*)
    ATTRIBUTES.map { |name| [name, public_send(name)] }.to_h
  end
end
