/*
 * Keeps a settings JSON object as serialized text so it can be parceled, and the nested Moshi
 * adapter converts between the object and that text.
 */
package sony.wena.models.entity.settings

import android.os.Parcelable

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import kotlinx.parcelize.Parcelize

import okio.Buffer

import org.json.JSONObject

@Parcelize
data class SettingsIos(val value: String) : Parcelable {

    class JsonAdapter : com.squareup.moshi.JsonAdapter<SettingsIos>() {

        override fun fromJson(reader: JsonReader): SettingsIos {
            // This throws unless the next value is a JSON object, so arrays, primitives and null
            // fail the cast.
            val rawJson = reader.readJsonValue() as Map<*, *>
            val jsonObject = JSONObject(rawJson)
            return SettingsIos(jsonObject.toString())
        }

        override fun toJson(writer: JsonWriter, value: SettingsIos?) {
            value?.let { writer.value(Buffer().writeUtf8(it.value)) } ?: writer.nullValue()
        }
    }
}
