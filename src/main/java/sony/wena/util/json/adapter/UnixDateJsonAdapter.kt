/*
 * Maps UnixDate to and from a bare JSON number, reading it with nextLong and writing its unixTime,
 * or null when the value is absent.
 */
package sony.wena.util.json.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import sony.wena.models.entity.calendar.UnixDate

class UnixDateJsonAdapter: JsonAdapter<UnixDate>() {
    override fun fromJson(reader: JsonReader): UnixDate? = UnixDate(reader.nextLong())
    override fun toJson(writer: JsonWriter, value: UnixDate?) {
        writer.value(value?.unixTime)
    }
}
