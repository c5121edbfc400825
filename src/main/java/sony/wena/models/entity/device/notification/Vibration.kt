/*
 * Describes a vibration pattern and how many times it repeats. Each pattern type carries a string
 * resource for its label, a numeric pattern value, and whether a repeat count applies. Moshi reads
 * and writes the types by their display names, while valueOfLowerCase maps a separate set of
 * camel-case keys. Construction rejects counts outside 1 to 4.
 */
package sony.wena.models.entity.device.notification

import android.content.Context
import android.os.Parcelable
import com.squareup.moshi.Json
import jp.co.draratro.wena.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class Vibration(
    val type: Type,
    val count: Int = 1
) : Parcelable {

    enum class Type(
        val label: Int,
        val value: Int,
        val hasCount: Boolean = true
    ) {
        @Json(name = "None")
        NONE(R.string.notificationSettingsVibrationNone, 0, hasCount = false),
        @Json(name = "Basic")
        BASIC(R.string.notificationSettingsVibrationPattern2, 2),
        @Json(name = "Short")
        SHORT(R.string.notificationSettingsVibrationPattern9, 9),
        @Json(name = "Double")
        DOUBLE(R.string.notificationSettingsVibrationPattern10, 10),
        @Json(name = "Triple")
        TRIPLE(R.string.notificationSettingsVibrationPattern4, 4),
        @Json(name = "Rapid")
        RAPID(R.string.notificationSettingsVibrationPattern3, 3),
        @Json(name = "Step up")
        STEP_UP(R.string.notificationSettingsVibrationPattern5, 5),
        @Json(name = "Step down")
        STEP_DOWN(R.string.notificationSettingsVibrationPattern6, 6),
        @Json(name = "Warning")
        WARNING(R.string.notificationSettingsVibrationPattern7, 7),
        @Json(name = "Siren")
        SIREN(R.string.notificationSettingsVibrationPattern8, 8),
        @Json(name = "Continuous")
        CONTINUOUS(R.string.notificationSettingsVibrationPattern1, 1, hasCount = false);

        fun getLabel(context: Context): String = context.getString(label)

        companion object {
            // NONE and CONTINUOUS are left out, since they take no repeat count.
            val hasCountTypes = values().filter { it.hasCount }
        }
    }

    val isContinuous get() = type == Type.CONTINUOUS

    companion object {
        fun valueOfLowerCase(value: String): Vibration {
            // Unknown keys fall back to BASIC with count 1, and this includes "continuous". Every
            // match uses the default count of 1.
            return when (value) {
                "none" -> Vibration(Type.NONE)
                "basic" -> Vibration(Type.BASIC)
                "short" -> Vibration(Type.SHORT)
                "double" -> Vibration(Type.DOUBLE)
                "triple" -> Vibration(Type.TRIPLE)
                "rapid" -> Vibration(Type.RAPID)
                "stepUp" -> Vibration(Type.STEP_UP)
                "stepDown" -> Vibration(Type.STEP_DOWN)
                "warning" -> Vibration(Type.WARNING)
                "siren" -> Vibration(Type.SIREN)
                else -> getDefault()
            }
        }

        const val COUNT_MIN = 1
        const val COUNT_MAX = 4
        val countRange = COUNT_MIN..COUNT_MAX
        fun getDefault() = Vibration(Type.BASIC, 1)
        val continuous = Vibration(Type.CONTINUOUS)
        /**
         * Every type except CONTINUOUS, so NONE is included.
         */
        val appVibrations = Type.values().filter { it != Type.CONTINUOUS }
    }

    init {
        // This check also applies to types without a count, so their default count of 1 must stay
        // within range.
        require(count in countRange)
    }
}
