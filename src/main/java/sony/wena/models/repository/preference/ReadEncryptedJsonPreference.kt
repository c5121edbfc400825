/*
 * Reads a value kept as an encrypted JSON envelope: the stored string is parsed into Encrypted,
 * then decrypted by Crypto with the given adapter, mirroring WriteEncryptedJsonPreference.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

import com.squareup.moshi.JsonAdapter

import sony.wena.models.entity.crypto.Encrypted
import sony.wena.models.repository.crypto.Crypto

/**
 * SharedPreferencesのJSON値を復号して読み込む
 */
internal class ReadEncryptedJsonPreference(
    private val key: String,
    private val defaultValue: () -> Any?,
    private val crypto: Crypto,
    private val jsonAdapter: JsonAdapter<Any>
) : (SharedPreferences) -> Any? {
    override fun invoke(preference: SharedPreferences): Any? {
        val json = preference.getString(key, null)
        val encrypted = json?.let { Encrypted.JSON_ADAPTER.fromJson(json) }
        // A missing key, or an envelope that parses to null, yields the default without calling
        // decrypt.
        if (encrypted == null) {
            return defaultValue()
        }
        // When decrypt returns null, the default is also used.
        return crypto.decrypt(encrypted, jsonAdapter) ?: defaultValue()
    }
}
