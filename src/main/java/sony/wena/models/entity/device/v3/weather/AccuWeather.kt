/*
 * Models a daily weather forecast that is read from JSON through Moshi's @Json field names and
 * passed between Android components as Parcelables. A DailyForecasts holds a list of
 * OneDayForecast, and each of those holds a date, a Temperatures pair, and a day and a night
 * Weather, which in turn holds an Icon. Icons travel in JSON as integer codes through
 * Icon.JsonAdapter, but in a Parcel they travel as enum names. Each writeToParcel writes its
 * fields in a fixed order and the matching CREATOR reads them back in that same order, so the two
 * must always change together.
 */
package sony.wena.models.entity.device.v3.weather

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.Date
import java.util.NoSuchElementException

object AccuWeather {

    /**
     * Maps each condition to its integer code, and the codes are not contiguous: 9, 10, 27 and 28,
     * for example, have no entry.
     */
    enum class Icon(private val number: Int) {
        SUNNY(1),
        MOSTLY_SUNNY(2),
        PARTLY_SUNNY(3),
        INTERMITTENT_CLOUDS(4),
        HAZY_SUNSHINE(5),
        MOSTLY_CLOUDY(6),
        CLOUDY(7),
        DREARY(8),
        FOG(11),
        SHOWERS(12),
        MOSTLY_CLOUDY_WITH_SHOWERS(13),
        PARTLY_SUNNY_WITH_SHOWERS(14),
        T_STORMS(15),
        MOSTLY_CLOUDY_WITH_T_STORMS(16),
        PARTLY_SUNNY_WITH_T_STORMS(17),
        RAIN(18),
        FLURRIES(19),
        MOSTLY_CLOUDY_WITH_FLURRIES(20),
        PARTLY_SUNNY_WITH_FLURRIES(21),
        SNOW(22),
        MOSTLY_CLOUDY_WITH_SNOW(23),
        ICE(24),
        SLEET(25),
        FREEZING_RAIN(26),
        RAIN_AND_SNOW(29),
        HOT(30),
        COLD(31),
        WINDY(32),
        CLEAR_NIGHT(33),
        MOSTLY_CLEAR_NIGHT(34),
        PARTLY_CLOUDY_NIGHT(35),
        INTERMITTENT_CLOUDS_NIGHT(36),
        HAZY_MOONLIGHT_NIGHT(37),
        MOSTLY_CLOUDY_NIGHT(38),
        PARTLY_CLOUDY_WITH_SHOWERS_NIGHT(39),
        MOSTLY_CLOUDY_WITH_SHOWERS_NIGHT(40),
        PARTLY_CLOUDY_WITH_T_STORMS_NIGHT(41),
        MOSTLY_CLOUDY_WITH_T_STORMS_NIGHT(42),
        MOSTLY_CLOUDY_WITH_FLURRIES_NIGHT(43),
        MOSTLY_CLOUDY_WITH_SNOW_NIGHT(44);

        companion object {
            /**
             * Searches by code rather than by ordinal, because codes and ordinals differ from FOG
             * onward (FOG has ordinal 8 but code 11). A code with no entry, such as 9, throws
             * NoSuchElementException instead of returning null.
             */
            fun valueOf(number: Int): Icon {
                for (icon in Icon.values()) {
                    if (icon.number == number) {
                        return icon
                    }
                }
                throw NoSuchElementException("Array contains no element matching the predicate.")
            }
        }

        /**
         * Moshi adapter that reads and writes an Icon as its bare integer code, so JSON 3 becomes
         * PARTLY_SUNNY and PARTLY_SUNNY is written back as 3.
         */
        class JsonAdapter : com.squareup.moshi.JsonAdapter<Icon>() {
            override fun fromJson(reader: JsonReader): Icon? {
                // A code with no entry lets the NoSuchElementException from valueOf(Int) escape,
                // which aborts the whole parse.
                return Icon.valueOf(reader.nextInt())
            }

            override fun toJson(writer: JsonWriter, value: Icon?) {
                // A null Icon goes through the nullable Number overload, so it is written as JSON
                // null.
                writer.value(value?.number as Number?)
            }
        }
    }

    data class DailyForecasts(@Json(name = "DailyForecasts") val dailyForecasts: List<OneDayForecast>) : Parcelable {
        data class OneDayForecast(
            @Json(name = "Date") val date: Date,
            @Json(name = "Temperature") val temperature: Temperatures,
            @Json(name = "Day") val day: Weather,
            @Json(name = "Night") val night: Weather
        ) : Parcelable {
            override fun describeContents() = 0

            /**
             * Writes the date as a Serializable, then the minimum and maximum temperatures, then
             * the day and night icons, and CREATOR reads them back in exactly this order.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(date)
                temperature.writeToParcel(dest, flags)
                day.writeToParcel(dest, flags)
                night.writeToParcel(dest, flags)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<OneDayForecast> {
                    // Day is read before night to match the write order, and because both have the
                    // same type, swapping them would exchange the two icons without any error.
                    override fun createFromParcel(source: android.os.Parcel): OneDayForecast =
                        OneDayForecast(
                            source.readSerializable() as Date,
                            Temperatures.CREATOR.createFromParcel(source),
                            Weather.CREATOR.createFromParcel(source),
                            Weather.CREATOR.createFromParcel(source)
                        )

                    override fun newArray(size: Int): Array<OneDayForecast?> = arrayOfNulls(size)
                }
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            // The count comes first so the reader knows how many records follow: two forecasts
            // produce the int 2, then two OneDayForecast records.
            dest.writeInt(dailyForecasts.size)
            dailyForecasts.forEach { it.writeToParcel(dest, flags) }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DailyForecasts> {
                override fun createFromParcel(source: android.os.Parcel): DailyForecasts =
                    DailyForecasts(source.readInt().let { size ->
                        ArrayList<OneDayForecast>(size).also {
                            for (i in 0 until size) it.add(OneDayForecast.CREATOR.createFromParcel(source))
                        }
                    })

                override fun newArray(size: Int): Array<DailyForecasts?> = arrayOfNulls(size)
            }
        }
    }

    data class Weather(
        @Json(name = "Icon") val icon: Icon
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Stores the enum constant's name, not its numeric code, so the Parcel form differs
            // from the JSON form.
            dest.writeString(icon.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Weather> {
                override fun createFromParcel(source: android.os.Parcel): Weather =
                    Weather(Icon.valueOf(source.readString()!!))

                override fun newArray(size: Int): Array<Weather?> = arrayOfNulls(size)
            }
        }
    }

    data class Temperatures(
        @Json(name = "Minimum") val minimum: Temperature,
        @Json(name = "Maximum") val maximum: Temperature
    ) : Parcelable {
        /**
         * A single reading, kept as an Int value together with the unit string supplied beside it
         * in the JSON.
         */
        data class Temperature(
            @Json(name = "Value") val value: Int,
            @Json(name = "Unit") val unit: String
        ) : android.os.Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
                // Value comes before unit, and createFromParcel reads the int and then the string.
                dest.writeInt(value)
                dest.writeString(unit)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Temperature> = object : Parcelable.Creator<Temperature> {
                    override fun createFromParcel(source: android.os.Parcel): Temperature =
                        Temperature(source.readInt(), source.readString()!!)

                    override fun newArray(size: Int): Array<Temperature?> = arrayOfNulls(size)
                }
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Minimum comes before maximum, and CREATOR reads two Temperature records by position,
            // so reordering these lines would swap the two on read.
            minimum.writeToParcel(dest, flags)
            maximum.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Temperatures> {
                override fun createFromParcel(source: Parcel): Temperatures =
                    Temperatures(
                        Temperature.CREATOR.createFromParcel(source),
                        Temperature.CREATOR.createFromParcel(source)
                    )

                override fun newArray(size: Int): Array<Temperatures?> = arrayOfNulls(size)
            }
        }
    }
}
