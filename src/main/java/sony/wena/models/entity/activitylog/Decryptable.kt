/*
 * Contract for turning a value into its decrypted form with a Crypto.
 */
package sony.wena.models.entity.activitylog

import sony.wena.models.repository.crypto.Crypto

interface Decryptable<out Decrypted> {
    fun decrypt(crypto: Crypto): Decrypted
}
