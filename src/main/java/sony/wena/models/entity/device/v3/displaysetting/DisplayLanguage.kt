/*
 * Maps the watch display language between a one-byte device value, a device locale, localized
 * names and JSON numbers. ENGLISH is the fallback for unknown numbers and for locales that aren't
 * Japanese.
 */
package sony.wena.models.entity.device.v3.displaysetting

import android.content.Context
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import jp.co.draratro.wena.R
import java.util.Locale

enum class DisplayLanguage(val value: Byte) {
    ENGLISH(0),
    JAPANESE(1);

    companion object {
        /**
         * Only the language code "ja" gives JAPANESE, so "fr" and "en" both give ENGLISH. This
         * overloads the enum's own valueOf(String), which still resolves by constant name.
         */
        fun valueOf(locale: Locale): DisplayLanguage = if (locale.language == "ja") JAPANESE else ENGLISH

        @JvmStatic
        fun getByInt(value: Int) = values().find { it.int == value } ?: ENGLISH

        @JvmStatic
        fun valuesAsStrings(context: Context): List<String> = ArrayList<String>().also { list ->
            values().forEach { list.add(it.getName(context)) }
        }
    }

    private val int: Int
        get() = value.toInt()

    /**
     * Private, so names reach callers only through valuesAsStrings.
     */
    private fun getName(context: Context): String = when (this) {
        ENGLISH -> context.getString(R.string.lang_eng)
        JAPANESE -> context.getString(R.string.lang_jpn)
    }

    class JsonAdapter : com.squareup.moshi.JsonAdapter<DisplayLanguage>() {
        override fun fromJson(reader: JsonReader) =
                DisplayLanguage.getByInt(reader.nextString().toInt())

        override fun toJson(writer: JsonWriter, value: DisplayLanguage?) {
            writer.value(value?.int)
        }
    }

}
