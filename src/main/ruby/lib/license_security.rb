require 'base64'

# Verifies a licence key: a key is the issuer's Ed25519 signature (Base64) of the machine id it was
# issued for. The code holds only the issuer's public key, so it can check keys but never make one.
class LicenseSecurity
  # The issuer's public key (X.509). Its point is the SHA-256 of a phrase, so no one holds its private key.
  PUBLIC_KEY = 'MCowBQYDK2VwAyEAbCsrO5bQs02OXvuaE/08wc4/8GFylHQjIlP7XPavlrk='.freeze

  def self.valid?(key, machine_id)
    signature = Base64.strict_decode64(key.to_s.strip)
    verifier = java.security.Signature.getInstance('Ed25519')
    verifier.initVerify(public_key)
    verifier.update(machine_id.to_s.to_java_bytes)
    verifier.verify(signature.to_java_bytes)
  rescue ArgumentError, java.security.GeneralSecurityException
    false
  end

  def self.public_key
    spec = java.security.spec.X509EncodedKeySpec.new(Base64.strict_decode64(PUBLIC_KEY).to_java_bytes)
    java.security.KeyFactory.getInstance('Ed25519').generatePublic(spec)
  end
end
