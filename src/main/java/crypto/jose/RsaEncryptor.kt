/*
 * Encrypts strings into compact JWE tokens for one RSA public key. The constructor parses the key
 * text once, and each encrypt call builds a fresh header and JWE object, so one instance serves
 * many messages.
 */
package crypto.jose

class RsaEncryptor (
        publicKeyText : String
) {
        private val publicKey : java.security.interfaces.RSAPublicKey

        init {
                // Only the header and footer lines are removed; the remaining Base64 body must
                // decode to the DER SubjectPublicKeyInfo that X509EncodedKeySpec expects.
                val publicKeyTextRefined =
                        publicKeyText
                            .replace("-----BEGIN PUBLIC KEY-----", "")
                            .replace("-----END PUBLIC KEY-----", "")

                val publicKeyBytes =
                        android.util
                              .Base64
                              .decode(publicKeyTextRefined, android.util.Base64.DEFAULT);

                val keySpec =
                        java.security.spec.X509EncodedKeySpec(publicKeyBytes);

                val keyFactory =
                        java.security.KeyFactory.getInstance("RSA");

                publicKey =
                        keyFactory.generatePublic(keySpec) as java.security.interfaces.RSAPublicKey;
        }

        fun encrypt (
                plainText : String
        ) : String {

                // RSA-OAEP-256 wraps a random content key and A128GCM encrypts the payload with
                // it, so the same text encrypts to different tokens each time.
                val jweHeader =
                        com.nimbusds
                           .jose
                           .JWEHeader
                           .Builder(
                                   com.nimbusds.jose.JWEAlgorithm.RSA_OAEP_256,
                                   com.nimbusds.jose.EncryptionMethod.A128GCM
                           )
                           .build()

                val jweObject = com.nimbusds.jose.JWEObject(jweHeader, com.nimbusds.jose.Payload(plainText))
                val rsaEncrypter = com.nimbusds.jose.crypto.RSAEncrypter(publicKey)

                jweObject.encrypt(rsaEncrypter)

                // Produces the dot-separated compact form that RsaDecryptor.decrypt parses.
                return jweObject.serialize()
        }
}
