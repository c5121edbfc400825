/*
 * Contract for producing an encrypted form of a value with a Crypto.
 */
package sony.wena.models.entity.activitylog

import sony.wena.models.repository.crypto.Crypto

interface Encryptable<out Encrypted> {
    fun encrypt(crypto: Crypto): Encrypted
}
