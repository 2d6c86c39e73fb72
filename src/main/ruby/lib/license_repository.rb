require 'json'
require 'fileutils'

# Where this machine's licence is kept: there is no licenses table, so an activated key and its state
# go to a JSON file under Rails.root (db/<env>.license.json, beside the database).
class LicenseRepository
  def self.path
    Rails.root.join('db', "#{Rails.env}.license.json")
  end

  def self.load
    return License.new unless File.file?(path)
    License.new(JSON.parse(File.read(path)))
  end

  def self.save(license)
    FileUtils.mkdir_p(File.dirname(path))
    File.write(path, license.as_json.to_json)
    license
  end
end
