/*
 * Converts java.util.Date to and from JSON. It accepts epoch milliseconds or a formatted timestamp
 * string, but always writes milliseconds.
 */
package sony.wena.util.json.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateJsonAdapter : JsonAdapter<Date>() {
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Date? {
        val token = reader.peek()
        return when (token) {
            JsonReader.Token.NUMBER -> Date(reader.nextLong())
            // A new formatter in the default locale is made on every call. The Z field expects a
            // numeric offset such as +0900.
            JsonReader.Token.STRING -> SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).parse(reader.nextString())!!
            JsonReader.Token.NULL -> reader.nextNull<Date>()
            else -> {
                // The unexpected value is consumed before throwing so the exception message can
                // include it.
                val value = reader.readJsonValue()
                throw UnsupportedOperationException("Type:" + token + " Value:" + value)
            }
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Date?) {
        writer.value(value?.time)
    }
}
