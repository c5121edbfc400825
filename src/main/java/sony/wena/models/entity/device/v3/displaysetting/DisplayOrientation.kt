/*
 * Maps the display orientation (left or right hand) between a one-byte device value, a localized
 * label and a JSON number, defaulting to LEFT_HAND for unknown numbers.
 */
package sony.wena.models.entity.device.v3.displaysetting

import android.content.Context
import androidx.annotation.StringRes
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import jp.co.draratro.wena.R

/**
 * Declaration order differs from wire order: LEFT_HAND is first but has value 1, so an index into
 * values() or valuesAsStrings is not the device value.
 */
enum class DisplayOrientation(val value: Byte, @StringRes private val label: Int) {
    LEFT_HAND(1, R.string.left_hand),
    RIGHT_HAND(0, R.string.right_hand);

    companion object {
        fun valuesAsStrings(context: Context): List<String> = mutableListOf<String>().also { list ->
            values().forEach { list += (it.getName(context)) }
        }

        fun getByInt(value: Int) = values().find { it.int == value } ?: LEFT_HAND
    }

    private val int
        get() = value.toInt()

    fun getName(context: Context): String = context.getString(label)

    class JsonAdapter : com.squareup.moshi.JsonAdapter<DisplayOrientation>() {
        override fun fromJson(reader: JsonReader) =
                DisplayOrientation.getByInt(reader.nextString().toInt())

        override fun toJson(writer: JsonWriter, value: DisplayOrientation?) {
            writer.value(value?.int)
        }
    }
}
