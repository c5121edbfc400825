/*
 * Models per-minute calorie activity in which each value is a fixed-point count of 1/512 calorie.
 * OneDay holds one UTC day keyed by minute of day. It turns into an EncryptedOneDayCalories by
 * serializing through its private BufferAdapter and passing the bytes to a Crypto. Segment holds
 * absolute minute timestamps. Its toOneDay splits them into OneDay values per UTC day, and
 * Segment.from merges days back into one ordered map.
 */
package sony.wena.models.entity.activitylog

import kotlinx.parcelize.Parcelize
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.entity.crypto.Encrypted
import sony.wena.models.repository.crypto.Crypto
import sony.wena.util.DateRange
import sony.wena.util.extension.utcCalendarOf
import sony.wena.util.read
import sony.wena.util.write
import java.util.Date
import java.util.TreeMap

/**
 * Domain model for Calories activity.
 *
 *  - Time is UTC.
 *  - Data timestamp must be minute-based.
 *  - All calories must be int value and in [caloriesRange].
 */
object Calories : ActivityLog {
    const val ONE_DAY_TABLE = "EncryptedOneDayCalories"


    // Calories are fixed-point values with BIT_SHIFT fraction bits, stored as unsigned 16-bit values.
    private const val BIT_SHIFT = 9
    /**
     * The range matches unsigned 16-bit storage, so every valid value fits in the two bytes the
     * adapter writes.
     */
    private val caloriesRange = IntRange(0, 65535)

    /**
     * Value object for a day of calories.
     *
     *  - Data cannot be empty.
     *  - Data type: Map of timestamp in minutes of day - Calories Int (unit: 1/512Cal)
     */
    @Parcelize
    data class OneDay(
        override val utcDate: Datestamp,
        override val data: Map<Int, Int>
    ) : ActivityLog.MinutesMapOneDay<Int, EncryptedOneDayCalories> {

        init {
            require(data.isNotEmpty())
            // Rejects the whole map if any minute is outside minutesRangeOfDay or any value is
            // outside caloriesRange. The lazily built message lists every pair, such as 0:512,
            // 1:1024.
            require(data.all { (minutes, calories) ->
                minutes in minutesRangeOfDay && calories in caloriesRange
            }) {
                data.entries.joinToString { (minutes, calories) -> "$minutes:$calories" }
            }
        }

        // Decodes a buffer in the layout the adapter's write produces: version, count, then pairs.
        constructor(utcDate: Datestamp, data: Buffer) : this(utcDate, data.read(ADAPTER))

        // Serializes data with the same ADAPTER into a new Buffer before encryption, so the
        // encrypted payload carries the versioned pair list.
        override fun encrypt(crypto: Crypto) =
            EncryptedOneDayCalories(utcDate, Buffer().write(data, ADAPTER).let(crypto::encrypt))

        // Both days must share a UTC date. On a duplicate minute the value from other wins because
        // it is put last, and the resulting map is sorted by minute.
        fun putAll(other: Calories.OneDay): Calories.OneDay {
            require(this.utcDate == other.utcDate)
            val map = data.toSortedMap()
            map.putAll(other.data)
            return copy(data = map)
        }

        // Serializes the minutes map as a versioned list of unsigned 16-bit pairs.
        private class BufferAdapter : sony.wena.util.BufferAdapter<Map<Int, Int>>() {
            private val latestVersion = 0

            override fun BufferedSource.read(): Map<Int, Int> =
                HashMap<Int, Int>().also {
                    readVersion()
                    // Keys are read as signed values, but values are masked to 0..65535, so a
                    // stored 65535 comes back as 65535 rather than -1.
                    repeat(readInt()) { _ ->
                        it[readShort().toInt()] = readShort().toInt() and 0xffff
                    }
                }

            override fun BufferedSink.write(serializable: Map<Int, Int>) {
                writeVersion(latestVersion)
                writeInt(serializable.size)
                // writeShort keeps the low 16 bits, which is enough for every minute of a day and
                // every value in caloriesRange.
                serializable.forEach { (key, value) -> writeShort(key).writeShort(value) }
            }
        }

        companion object {
            private val ADAPTER = BufferAdapter()
        }
    }

    /**
     * Value object for a segment of Calories activity data.
     *
     *  - Data type: Map of Date - Calories Int (unit: 1/512Cal)
     */
    @Parcelize
    class Segment(override val data: Map<Date, Int>) : ActivityLog.DateMapSegment<Int> {
        init {
            // Timestamps must fall on whole minutes: 90,000 ms passes and 90,500 ms fails.
            require(data.all { (timestamp, calories) ->
                timestamp.time % 60000 == 0L && calories in caloriesRange
            })
        }

        /**
         * Truncates each timestamp to its UTC midnight and groups by that value. For example,
         * 91,800,000 ms lands in the day starting at 86,400,000 as minute 90.
         */
        fun toOneDay(): Iterable<OneDay> =
            data.entries.groupBy { (date, _) ->
                date.time / (24 * 60 * 60 * 1000L) * (24 * 60 * 60 * 1000L)
            }.map { (zeroTime, values) ->
                OneDay(
                    Datestamp(utcCalendarOf(Date(zeroTime))),
                    values.map { (key, value) -> ((key.time - zeroTime) / (60 * 1000)).toInt() to value }
                        .toMap(HashMap())
                )
            }

        companion object {
            /**
             * Every day writes into one shared TreeMap through toDateMapTo with the given range,
             * so the resulting Segment lists its dates in ascending order.
             */
            fun from(src: Iterable<OneDay>, range: DateRange) =
                Segment(TreeMap<Date, Int>().also { map ->
                    src.forEach { it.toDateMapTo(map, range) }
                })
        }
    }

    @Parcelize
    data class EncryptedOneDayCalories(
        override val utcDate: Datestamp,
        override val encrypted: String,
        override val iv: String
    ) : ActivityLog.EncryptedOneDay<OneDay> {
        constructor(utcDate: Datestamp, encrypted: Encrypted)
                : this(utcDate, encrypted.value, encrypted.aesInitialVector)

        /**
         * Encrypted takes the initial vector first, which is the reverse of this class's field
         * order.
         */
        override fun decrypt(crypto: Crypto) =
            OneDay(utcDate, Encrypted(iv, encrypted).let(crypto::decrypt))
    }

    fun Iterable<OneDay>.toSegment(range: DateRange) = Segment.from(this, range)

    /**
     * Converts the fixed-point value to calories: 1024 gives 1024 / 512 = 2.0.
     */
    fun toDoubleValue(value: Int) =
        value.toDouble().div(1 shl BIT_SHIFT)

    fun Double.toCalorieInt() =
        times((1 shl BIT_SHIFT).toDouble()).toInt()

}
