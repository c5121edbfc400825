/*
 * Serializes a value into an okio Buffer, encrypts it with an AES/CBC key held in the Android
 * keystore, and returns the IV together with the ciphertext as an Encrypted value; decryption
 * reverses the same path. A value can be serialized as JSON through a Moshi adapter, as UTF-8 text
 * or as a 4-byte int. Creating an instance loads the keystore and creates the key if its alias is
 * missing, so the lazy key lookup later finds it. Each encrypt or decrypt call builds a new
 * Cipher, so calls share only the key.
 */
package sony.wena.models.repository.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.squareup.moshi.JsonAdapter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.Key
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import okio.Buffer
import sony.wena.models.entity.crypto.Encrypted

/**
 * Encrypts user data with an AES key held in the Android keystore before it is stored to the underlying database.
 * The key is generated once, when its alias does not exist in the keystore yet.
 */
class Crypto {

    // Store encryption keys on keystore
    private val keyStore = KeyStore.getInstance(KEY_PROVIDER)
    /**
     * Lazy so the lookup runs after init has loaded the keystore and created the key.
     * AndroidKeyStore entries take no password, so null is passed.
     */
    private val key: Key by lazy { keyStore.getKey(KEY_STORE_ALIAS, null) }
    /**
     * A getter rather than a stored field, so every read returns a new Cipher and one call's init
     * never affects another's.
     */
    private val cipher: Cipher
        get() = Cipher.getInstance(CIPHER_TRANSFORMATION)

    init {
        // The keystore must be loaded before containsAlias or getKey can be called, or KeyStore
        // throws.
        keyStore.load(null)

        if (!keyStore.containsAlias(KEY_STORE_ALIAS)) {
            // A key is created only on first use. Data encrypted under an earlier key stays
            // readable only while the alias keeps that key.
            generateKeyPair(KEY_STORE_ALIAS)
        }
    }

    private fun generateKeyPair(alias: String) {

        // AES/CBC/PKCS7Padding
        val parameterSpec = KeyGenParameterSpec.Builder(alias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setRandomizedEncryptionRequired(true)
            .build()

        // Creates a symmetric AES key, not a key pair, inside the keystore. Because randomized
        // encryption is required, the caller may not supply an IV for encryption.
        KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_PROVIDER).apply {
            init(parameterSpec)
        }.generateKey()
    }

    fun <T> encrypt(decrypted: T, adapter: JsonAdapter<T>): Encrypted {
        val buffer = Buffer()
        // Serializes the value as JSON straight into the buffer, which is then encrypted like any
        // other buffer.
        adapter.toJson(buffer, decrypted)
        return encrypt(buffer)
    }

    fun encrypt(decrypted: String): Encrypted {
        val buffer = Buffer().writeUtf8(decrypted)
        return encrypt(buffer)
    }

    fun encrypt(decrypted: Int): Encrypted {
        // Writes the int as 4 big-endian bytes, which decryptToInt reads back. For example, 1
        // becomes 00 00 00 01 before encryption.
        val buffer = Buffer().writeInt(decrypted)
        return encrypt(buffer)
    }

    fun encrypt(decrypted: Buffer): Encrypted {

        // Initialize cipher
        val c = cipher
        // No IV is passed, so the keystore creates a random one and each call gives different
        // ciphertext for the same input.
        c.init(Cipher.ENCRYPT_MODE, key)

        // Keep the generated IV, it is stored along with the encrypted data
        val spec = c.parameters.getParameterSpec(IvParameterSpec::class.java)

        // Encrypt data
        val encryptedBytes = ByteArrayOutputStream().also {
            // writeTo drains the buffer into the cipher stream. Closing the stream through use
            // writes the final padded block; for example, 5 bytes of input become one 16-byte
            // block.
            CipherOutputStream(it, c).use(decrypted::writeTo)
        }.toByteArray()

        // The IV is kept with the ciphertext because decrypt must use the same IV.
        return Encrypted(spec.iv, encryptedBytes)
    }

    fun <T> decrypt(encrypted: Encrypted, adapter: JsonAdapter<T>): T {
        val buffer = decrypt(encrypted)
        // Throws if the decrypted JSON decodes to null.
        return adapter.fromJson(buffer)!!
    }

    fun decryptToString(encrypted: Encrypted): String {
        return decrypt(encrypted).readUtf8()
    }

    @Suppress("unused")
    fun decryptToInt(encrypted: Encrypted): Int {
        // Reads only the first 4 bytes, so this matches data written by encrypt(Int).
        return decrypt(encrypted).readInt()
    }

    fun decrypt(encrypted: Encrypted): Buffer {

        // Load data
        val (iv, bytes) = encrypted.decode()

        // Initialize cipher
        val ivSpec = IvParameterSpec(iv)
        val c = cipher
        // The IV comes from the stored Encrypted value, and CBC needs it to recover the first
        // block.
        c.init(Cipher.DECRYPT_MODE, key, ivSpec)

        // Decrypt data
        val encryptedInputStream = ByteArrayInputStream(bytes)
        val decryptedInputStream = CipherInputStream(encryptedInputStream, c)

        // Reads the stream to its end; the padding is checked and removed when the last block is
        // reached.
        return Buffer().readFrom(decryptedInputStream)
    }

    /**
     * Holds constant values.
     */
    companion object {
        private const val KEY_PROVIDER: String = "AndroidKeyStore"
        private const val CIPHER_TRANSFORMATION: String = "AES/CBC/PKCS7Padding"
        private const val KEY_STORE_ALIAS: String = "wena_crypto_key"
    }
}
