/*
 * Turns a compact-serialized JWE string back into plain text with the held RSA private key: parse,
 * decrypt in place, then read the payload.
 */
package crypto.jose

class RsaDecryptor (
        private val privateKey : java.security.interfaces.RSAPrivateKey
) {
        fun decrypt (
                cipherText : String
        ) : String {
                val jweObject = com.nimbusds.jose.JWEObject.parse(cipherText)
                val rsaDecrypter = com.nimbusds.jose.crypto.RSADecrypter(privateKey)

                // Throws if the content fails authentication under this key.
                jweObject.decrypt(rsaDecrypter)
                return jweObject.payload.toString()
        }
}
