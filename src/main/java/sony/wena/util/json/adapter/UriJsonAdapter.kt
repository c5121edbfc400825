/*
 * Serializes an Android Uri as its string form, parsing JSON strings back with Uri.parse and
 * writing null for a null value.
 */
package sony.wena.util.json.adapter

import android.net.Uri

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class UriJsonAdapter: JsonAdapter<Uri>() {
    override fun fromJson(reader: JsonReader): Uri? = Uri.parse(reader.nextString())
    override fun toJson(writer: JsonWriter, value: Uri?) {
        writer.value(value?.toString())
    }
}
