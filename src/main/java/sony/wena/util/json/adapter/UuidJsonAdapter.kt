/*
 * Serializes UUID as its canonical string. UUID.fromString throws IllegalArgumentException for
 * malformed text, and that exception propagates out of fromJson.
 */
package sony.wena.util.json.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import java.util.UUID

class UuidJsonAdapter: JsonAdapter<UUID>() {
    override fun fromJson(reader: JsonReader): UUID? = UUID.fromString(reader.nextString())
    override fun toJson(writer: JsonWriter, value: UUID?) {
        writer.value(value?.toString())
    }
}
