/*
 * Serializes a value with a Moshi adapter and stores the JSON text under the key. A
 * JsonPreferenceReader with the same key and adapter reverses it.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

import com.squareup.moshi.JsonAdapter

internal class JsonPreferenceWriter(
    private val key: String,
    private val jsonAdapter: JsonAdapter<Any>
) : (SharedPreferences.Editor, Any?) -> SharedPreferences.Editor {
    override fun invoke(preferences: SharedPreferences.Editor, value: Any?): SharedPreferences.Editor {
        return preferences.putString(key, jsonAdapter.toJson(value))
    }
}
