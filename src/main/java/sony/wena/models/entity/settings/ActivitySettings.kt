/*
 * Holds a user's activity profile with defaults and allowed ranges. It is a Parcelable so it can
 * be passed between Android components, and it converts to and from JSON through one shared Moshi
 * adapter that is registered to handle Gender. The user's age is worked out from the date of birth
 * at a given moment.
 */
package sony.wena.models.entity.settings

import android.os.Parcelable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.util.Date
import kotlinx.parcelize.Parcelize
import sony.wena.models.entity.Gender
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.util.extension.defaultCalendarOf
import sony.wena.util.extension.getDay
import sony.wena.util.extension.getDefaultCalendar
import sony.wena.util.extension.getMonth
import sony.wena.util.extension.getYear
import sony.wena.util.extension.setDate
import sony.wena.util.json.buildDefault

@Parcelize
data class ActivitySettings(
    val dateOfBirth: Datestamp = Datestamp(1980, 0, 1),
    val gender: Gender = Gender.Male,
    val height: Double = 170.0,
    val weight: Double = 60.0,
    val restingHeartRate: Int = 70,
    val target: Int = 10000,
    val notificationEnabled: Boolean = true
) : Parcelable {

    companion object {

        const val TARGET_AGE_LOWER_LIMIT = 15
        val dateOfBirthLowerLimit = Datestamp(1920, 0, 1)
        val heightRange = (130.0..220.0)
        val weightRange = (35.0..150.0)
        val restingHeartRateRange = (30..120)
        val targetStepSelection = (1000..100000) step 1000

        val JSON_ADAPTER: JsonAdapter<ActivitySettings> = Moshi.Builder()
            .add(Gender::class.java, Gender.JsonAdapter())
            .buildDefault()
            .adapter(ActivitySettings::class.java)

        /**
         * Throws a NullPointerException when the adapter returns null, for example when the JSON
         * text is the literal null.
         */
        fun fromJson(jsonString: String): ActivitySettings = JSON_ADAPTER.fromJson(jsonString)!!
    }

    fun calcAge(now: Date = Date()): Int {
        val nowInt = defaultCalendarOf(now).run { getYear() * 10_000 + getMonth() * 100 + getDay() }
        val dobInt = getDefaultCalendar().setDate(dateOfBirth).run { getYear() * 10_000 + getMonth() * 100 + getDay() }

        // Packing each date as year*10000+month*100+day lets integer division count only whole
        // years. For example, birth 1980-06-15 and now 2024-06-14 give (20240614-19800615)/10000 =
        // 43, because the birthday has not yet come.
        return (nowInt - dobInt) / 10_000
    }

    fun toJson(): String = JSON_ADAPTER.toJson(this)
}
