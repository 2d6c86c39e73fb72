require 'digest'

# This machine's identity: a fingerprint of its host name, operating system and network hardware
# addresses (read through Java), which a licence key is issued for.
class LicenseMachine
  def self.id
    @id ||= Digest::SHA256.hexdigest(fingerprint.join('|'))[0, 32].upcase.scan(/.{4}/).join('-')
  end

  def self.fingerprint
    system = java.lang.System
    [host_name, system.getProperty('os.name'), system.getProperty('os.arch'), *mac_addresses]
  end

  def self.host_name
    java.net.InetAddress.getLocalHost.getHostName
  rescue java.net.UnknownHostException
    ENV['HOSTNAME'].to_s
  end

  def self.mac_addresses
    java.net.NetworkInterface.getNetworkInterfaces.to_a.map do |nic|
      address = nic.getHardwareAddress
      String.from_java_bytes(address).unpack1('H*') if address && !nic.isVirtual
    end.compact.uniq.sort
  rescue java.net.SocketException
    []
  end
end
