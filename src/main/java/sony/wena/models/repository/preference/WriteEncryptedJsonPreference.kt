/*
 * Encrypts a value with Crypto and the given adapter, serialises the Encrypted result with
 * Encrypted.JSON_ADAPTER, and stores that string under the key for ReadEncryptedJsonPreference.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

import com.squareup.moshi.JsonAdapter

import sony.wena.models.entity.crypto.Encrypted
import sony.wena.models.repository.crypto.Crypto

/**
 * JSON値を暗号化してSharedPreferencesに書き込む
 */
internal class WriteEncryptedJsonPreference(
    private val key: String,
    private val crypto: Crypto,
    private val jsonAdapter: JsonAdapter<Any>
) : (SharedPreferences.Editor, Any?) -> SharedPreferences.Editor {
    override fun invoke(preference: SharedPreferences.Editor, value: Any?): SharedPreferences.Editor {
        val encrypted = value?.let { crypto.encrypt(it, jsonAdapter) }
        val json = encrypted?.let { Encrypted.JSON_ADAPTER.toJson(encrypted) }
        // A null value leaves json null, and putString with null removes the key, so the reader
        // then returns its default.
        return preference.putString(key, json)
    }
}
