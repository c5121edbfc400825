/*
 * Every constructor ends in the Int one, which takes a UTC calendar from getUtcCalendar, adds the
 * day count, and reads year, month and day back once. Arithmetic, ordering, equality and hashing
 * use only the day count. The value travels as that count through parcels and TypeConverter, and
 * as a yyyyMMdd string through JSON.
 */
package sony.wena.models.entity.calendar

import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateFormat
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.Date
import sony.wena.util.extension.addDay
import sony.wena.util.extension.compute
import sony.wena.util.extension.getDay
import sony.wena.util.extension.getMonth
import sony.wena.util.extension.getUtcCalendar
import sony.wena.util.extension.getYear
import sony.wena.util.extension.setDate

// A date stored as the number of days since the Unix epoch (UTC).
data class Datestamp(val datestamp: Int) : Parcelable, Comparable<Datestamp> {
    /**
     * Kept so that format can render the day without rebuilding the calendar.
     */
    private val utcCalendar = getUtcCalendar()
            .addDay(datestamp)

    val year: Int
    val month: Int
    val day: Int

    init {
        // Month stays zero-based, which is why formatYmd and toString add one.
        val calendar = utcCalendar.compute()
        year = calendar.getYear()
        month = calendar.getMonth()
        day = calendar.getDay()
    }

    constructor(datestamp: Long) : this(datestamp.toInt())

    /**
     * Integer division drops the time of day: 90,000,000 ms / 86,400,000 gives day 1.
     */
    private constructor(utcDate: Date) : this(utcDate.time / MILLISECONDS_PER_DAY)

    /**
     * Month is zero-based. The calendar's Date goes through the private Date constructor.
     */
    constructor(year: Int, month: Int, day: Int) : this(getUtcCalendar()
            .setDate(year, month, day).time)

    /**
     * Reads the fields in the given calendar's own time zone, so its local date is kept as a UTC
     * day.
     */
    constructor(calendar: java.util.Calendar) : this(calendar.compute().getYear(), calendar.getMonth(), calendar.getDay())

    operator fun plus(day: Int): Datestamp = Datestamp(datestamp + day)

    operator fun minus(day: Int): Datestamp = Datestamp(datestamp - day)

    /**
     * Gives a difference in days: day 10 minus day 7 is 3.
     */
    operator fun minus(other: Datestamp): Int = datestamp - other.datestamp

    fun format(format: String): String {
        return DateFormat.format(format, utcCalendar) as String
    }

    fun formatYmd(): String {
        // Month index 2 and day 5 are written as 03 and 05 after the year.
        return String.format("%d%02d%02d", year, month + 1, day)
    }

    fun setTo(calendar: java.util.Calendar): java.util.Calendar {
        return calendar.setDate(year, month, day)
    }

    /**
     * Negative when this day is earlier.
     */
    override fun compareTo(other: Datestamp) = datestamp - other.datestamp

    override fun toString(): String =
            String.format("%d/%02d/%02d", year, month + 1, day)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Datestamp) {
            return false
        }

        return this.datestamp == other.datestamp
    }

    override fun hashCode() = datestamp

    override fun describeContents() = 0

    /**
     * Only the day count is written; the derived fields are rebuilt on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(datestamp)
    }

    class Creator : Parcelable.Creator<Datestamp> {
        override fun createFromParcel(source: Parcel): Datestamp = Datestamp(source.readInt())

        override fun newArray(size: Int): Array<Datestamp?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Datestamp> = Creator()

        // Parses a value in the form yyyyMMdd.
        fun parse(value: String): Datestamp {
            // The year is everything before the last four characters. The month becomes
            // zero-based: "03" turns into 2. Input shorter than five characters throws.
            val year = value.substring(0, value.length - 4).toInt()
            val month = value.substring(value.length - 4, value.length - 2).toInt() - 1
            val dayOfMonth = value.substring(value.length - 2, value.length).toInt()
            return Datestamp(year, month, dayOfMonth)
        }

        fun fromDateAsUtc(utcDate: Date) = Datestamp(utcDate)

        /**
         * 86,400,000, which fits in an Int.
         */
        private const val MILLISECONDS_PER_DAY = 24 * 60 * 60 * 1000
    }

    class TypeConverter {
        /**
         * This pair converts to and from the stored count, so a round trip is exact.
         */
        fun Datestamp.toInt(): Int = datestamp

        fun Int.toDateStamp(): Datestamp = Datestamp(this)
    }

    class JsonAdapter : com.squareup.moshi.JsonAdapter<Datestamp>() {
        override fun fromJson(reader: JsonReader): Datestamp {
            return Datestamp.parse(reader.nextString())
        }

        override fun toJson(writer: JsonWriter, value: Datestamp?) {
            // A null value is written as JSON null.
            writer.value(value?.formatYmd())
        }
    }
}
