/*
 * Restores a value that a Moshi adapter stored as JSON text, and falls back to the supplier when
 * nothing usable is stored.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

import com.squareup.moshi.JsonAdapter

internal class JsonPreferenceReader(
    private val key: String,
    private val jsonAdapter: JsonAdapter<Any>,
    private val defaultValue: () -> Any?
) : (SharedPreferences) -> Any? {
    override fun invoke(preferences: SharedPreferences): Any? {
        // An absent key and a null fromJson result both reach defaultValue. Parse exceptions
        // propagate to the caller.
        return preferences.getString(key, null)?.let(jsonAdapter::fromJson) ?: defaultValue()
    }
}
