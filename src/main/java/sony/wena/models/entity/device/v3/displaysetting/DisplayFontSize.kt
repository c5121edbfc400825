/*
 * Maps the watch font size between a one-byte device value, a localized label and a JSON number.
 * JSON input is read as text, parsed to an Int and matched against the values, falling back to
 * NORMAL.
 */
package sony.wena.models.entity.device.v3.displaysetting

import android.content.Context
import androidx.annotation.StringRes
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import jp.co.draratro.wena.R

enum class DisplayFontSize(val value: Byte, @StringRes private val label: Int) {
    NORMAL(0, R.string.displaySettingsFontSizeNormal),
    LARGE(1, R.string.displaySettingsFontSizeLarge);


    companion object {
        /**
         * Labels follow declaration order, so index i matches values()[i].
         */
        @JvmStatic
        fun valuesAsStrings(context: Context): List<String> = ArrayList<String>().also { list ->
            values().forEach { list.add(it.getName(context)) }
        }

        @JvmStatic
        fun getByInt(value: Int) = values().find { it.int == value } ?: NORMAL
    }

    private val int: Int
        get() = value.toInt()

    fun getName(context: Context): String = context.getString(label)

    class JsonAdapter : com.squareup.moshi.JsonAdapter<DisplayFontSize>() {
        // Text that isn't a number makes toInt throw NumberFormatException.
        override fun fromJson(reader: JsonReader) =
                DisplayFontSize.getByInt(reader.nextString().toInt())

        override fun toJson(writer: JsonWriter, value: DisplayFontSize?) {
            writer.value(value?.int)
        }
    }
}
