/*
 * Holds per-minute VO2 max readings, rates a reading on a seven-level scale by gender and age, and
 * converts readings between in-memory, parcel, binary and encrypted forms. A OneDay keyed by
 * minute of day is written with a versioned buffer adapter and encrypted into an
 * EncryptedOneDayVo2Max, whose decrypt turns the payload back into a OneDay. Several OneDay values
 * are merged into a Segment keyed by Date for a DateRange. OneDay and Segment both require every
 * value to lie in 0..255, which is what one byte per reading in the binary form can carry.
 */
package sony.wena.models.entity.activitylog

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils
import java.util.Date
import jp.co.draratro.wena.R
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import sony.wena.models.entity.Gender
import sony.wena.models.entity.activitylog.ActivityLog.DateMapSegment
import sony.wena.models.entity.activitylog.ActivityLog.EncryptedOneDay
import sony.wena.models.entity.activitylog.ActivityLog.MinutesMapOneDay
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.entity.crypto.Encrypted
import sony.wena.models.repository.crypto.Crypto
import sony.wena.util.DateRange
import sony.wena.util.extension.toIntAsUnsigned
import sony.wena.util.read
import sony.wena.util.write

object Vo2Max : ActivityLog {
    /**
     * Both OneDay and Segment check values against this range, and the binary form stores each
     * value in a single byte, so a wider range would not fit that layout.
     */
    private val vo2MaxRange: IntRange = 0..255

    /**
     * Picks the table by gender, takes the first row whose age range holds age, and returns null
     * when none does (for example age 14 or 71). The index of the first evaluation range holding
     * vo2Max becomes the Evaluation ordinal. For example, male, age 22, vo2Max 45 selects row
     * 20..24, and 45 falls in 44..50 at index 3, which gives AVERAGE. Neighbouring ranges share an
     * end value, so 32 in that row lands at index 0 because indexOfFirst stops at the earlier
     * range.
     */
    fun evaluate(gender: Gender, age: Int, vo2Max: Int): Evaluation? {
        val table = when (gender) {
            Gender.Male -> mensEvaluationTable
            Gender.Female -> womensEvaluationTable
        }
        val row = table.rows.firstOrNull { age in it.ageRange } ?: return null
        val index = row.evaluationRanges.indexOfFirst { vo2Max in it }
        return Evaluation.valueOf(index)
    }

    /**
     * Each row lists seven ranges in the same order as the Evaluation constants, because a range's
     * position is used directly as the ordinal. Only ages 15 to 70 have a row.
     */
    private val mensEvaluationTable = Evaluation.Table.create(
            15..19 to listOf(Int.MIN_VALUE..33, 33..39, 40..45, 46..51, 52..58, 59..64, 64..Int.MAX_VALUE),
            20..24 to listOf(Int.MIN_VALUE..32, 32..37, 38..43, 44..50, 51..56, 57..61, 61..Int.MAX_VALUE),
            25..29 to listOf(Int.MIN_VALUE..30, 30..35, 36..41, 42..47, 48..53, 54..58, 58..Int.MAX_VALUE),
            30..34 to listOf(Int.MIN_VALUE..29, 29..34, 35..40, 41..45, 46..51, 52..56, 56..Int.MAX_VALUE),
            35..39 to listOf(Int.MIN_VALUE..27, 27..32, 33..38, 39..43, 44..48, 49..53, 53..Int.MAX_VALUE),
            40..44 to listOf(Int.MIN_VALUE..26, 26..31, 32..36, 37..41, 42..46, 47..51, 51..Int.MAX_VALUE),
            45..49 to listOf(Int.MIN_VALUE..25, 25..29, 30..34, 35..39, 40..43, 44..48, 48..Int.MAX_VALUE),
            50..54 to listOf(Int.MIN_VALUE..24, 24..27, 28..32, 33..37, 38..41, 42..45, 45..Int.MAX_VALUE),
            55..59 to listOf(Int.MIN_VALUE..22, 22..25, 26..30, 31..34, 35..38, 39..42, 42..Int.MAX_VALUE),
            60..64 to listOf(Int.MIN_VALUE..21, 21..24, 25..28, 29..32, 33..36, 37..40, 40..Int.MAX_VALUE),
            65..70 to listOf(Int.MIN_VALUE..19, 19..22, 23..26, 27..30, 31..33, 34..37, 37..Int.MAX_VALUE)
    )

    private val womensEvaluationTable = Evaluation.Table.create(
            15..19 to listOf(Int.MIN_VALUE..28, 28..32, 33..38, 39..43, 44..48, 49..53, 53..Int.MAX_VALUE),
            20..24 to listOf(Int.MIN_VALUE..27, 27..31, 32..36, 37..41, 42..46, 47..51, 51..Int.MAX_VALUE),
            25..29 to listOf(Int.MIN_VALUE..26, 26..30, 31..34, 35..40, 41..44, 45..48, 48..Int.MAX_VALUE),
            30..34 to listOf(Int.MIN_VALUE..25, 25..28, 29..33, 34..38, 39..42, 43..46, 46..Int.MAX_VALUE),
            35..39 to listOf(Int.MIN_VALUE..23, 23..27, 28..31, 32..35, 36..39, 40..43, 43..Int.MAX_VALUE),
            40..44 to listOf(Int.MIN_VALUE..22, 22..25, 26..29, 30..33, 34..37, 38..41, 41..Int.MAX_VALUE),
            45..49 to listOf(Int.MIN_VALUE..20, 20..23, 24..27, 28..31, 32..35, 36..38, 38..Int.MAX_VALUE),
            50..54 to listOf(Int.MIN_VALUE..19, 19..21, 22..25, 26..29, 30..32, 33..35, 35..Int.MAX_VALUE),
            55..59 to listOf(Int.MIN_VALUE..17, 17..20, 21..23, 24..26, 27..29, 30..32, 32..Int.MAX_VALUE),
            60..64 to listOf(Int.MIN_VALUE..16, 16..18, 19..21, 22..24, 25..27, 28..30, 30..Int.MAX_VALUE),
            65..70 to listOf(Int.MIN_VALUE..15, 15..17, 18..19, 20..22, 23..24, 25..27, 27..Int.MAX_VALUE)
    )

    /**
     * The declaration order is load-bearing: evaluate maps table column positions to these
     * constants by ordinal, so reordering them changes every rating.
     */
    enum class Evaluation(private val evaluateTextResId: Int) {
        VERY_LOW(R.string.vo2MaxEvaluateVeryLow),
        LOW(R.string.vo2MaxEvaluateLow),
        SLIGHTLY_LOW(R.string.vo2MaxEvaluateSlightlyLow),
        AVERAGE(R.string.vo2MaxEvaluateAverage),
        SLIGHTLY_HIGH(R.string.vo2MaxEvaluateSlightlyHigh),
        HIGH(R.string.vo2MaxEvaluateHigh),
        VERY_HIGH(R.string.vo2MaxEvaluateVeryHigh),
        ;

        companion object {
            /**
             * getOrNull returns null for -1, which indexOfFirst yields when no range matches, and
             * for any index past the last constant.
             */
            fun valueOf(ordinal: Int) = values().getOrNull(ordinal)
        }

        fun getLabel(context: Context) = context.getString(evaluateTextResId)

        data class Table(
                val rows: List<Row>
        ) {
            data class Row(
                    val ageRange: IntRange,
                    val evaluationRanges: List<IntRange>
            )

            companion object {
                /**
                 * Keeps the argument order of the rows, which matters because evaluate uses the
                 * first row whose age range matches.
                 */
                fun create(vararg rows: Pair<IntRange, List<IntRange>>) = Table(rows.map { Row(it.first, it.second) })
            }
        }
    }

    data class EncryptedOneDayVo2Max(
            override val utcDate: Datestamp,
            override val encrypted: String,
            override val iv: String
    ) : EncryptedOneDay<OneDay>, Parcelable {
        /**
         * Splits an Encrypted into its ciphertext and initial-vector strings so that both can be
         * stored and parcelled as plain fields.
         */
        constructor(utcDate: Datestamp, encrypted: Encrypted) : this(utcDate, encrypted.value, encrypted.aesInitialVector)

        /**
         * Rebuilds the Encrypted with the IV as the first argument and the ciphertext as the
         * second, then builds a OneDay from the decrypted result, so OneDay's validation runs
         * again on every decrypt.
         */
        override fun decrypt(crypto: Crypto): OneDay = OneDay(utcDate, crypto.decrypt(Encrypted(iv, encrypted)))

        override fun describeContents(): Int = 0

        /**
         * The write order of date, ciphertext and IV must match the read order in
         * Creator.createFromParcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            utcDate.writeToParcel(out, flags)
            out.writeString(encrypted)
            out.writeString(iv)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EncryptedOneDayVo2Max> = Creator()
        }

        class Creator : Parcelable.Creator<EncryptedOneDayVo2Max> {
            override fun createFromParcel(parcel: Parcel): EncryptedOneDayVo2Max {
                // The non-null assertions throw if either string comes back from the parcel as
                // null.
                return EncryptedOneDayVo2Max(Datestamp.CREATOR.createFromParcel(parcel), parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<EncryptedOneDayVo2Max>(size)
        }
    }

    data class OneDay(override val utcDate: Datestamp, override val data: Map<Int, Int>) :
            MinutesMapOneDay<Int, EncryptedOneDayVo2Max>,
            Parcelable {
        /**
         * A OneDay must be non-empty, every key must be within minutesRangeOfDay and every value
         * within 0..255. On failure, the message lists all entries as minute:value.
         */
        init {
            require(data.isNotEmpty())
            if (data.isNotEmpty()) {
                require(data.all { it.key in minutesRangeOfDay && it.value in vo2MaxRange }) { data.entries.joinToString { "${it.key}:${it.value}" } }
            }
        }

        /**
         * Parses a binary payload with the shared adapter, so the result passes the same init
         * checks as a map.
         */
        constructor(utcDate: Datestamp, data: Buffer) : this(utcDate, data.read(ADAPTER))

        private class BufferAdapter : sony.wena.util.BufferAdapter<Map<Int, Int>>() {
            // This version is written first in every payload, and readVersion consumes it before
            // the entries are read.
            private var latestVersion = 0

            // The layout is the version, an Int count, and then a Short minute and a Byte value
            // for each entry. A value above 255 would not survive the single byte, which is why
            // init bounds it.
            override fun BufferedSink.write(serializable: Map<Int, Int>) {
                writeVersion(latestVersion)
                writeInt(serializable.size)
                for ((min, vo2Max) in serializable) {
                    writeShort(min).writeByte(vo2Max)
                }
            }

            // Reads fields in exactly the order write produces them. A HashMap does not keep the
            // stored order, and a repeated minute keeps its last value.
            override fun BufferedSource.read(): Map<Int, Int> {
                val map = HashMap<Int, Int>()
                readVersion()
                val size = readInt()
                for (i in 0 until size) {
                    val min = readShort()
                    val vo2Max = readByte().toIntAsUnsigned()
                    map[min.toInt()] = vo2Max
                }
                return map
            }
        }

        /**
         * Only the minute map is serialized and encrypted. utcDate stays in plain form next to the
         * ciphertext.
         */
        override fun encrypt(crypto: Crypto) = EncryptedOneDayVo2Max(utcDate, crypto.encrypt(Buffer().write(data, ADAPTER)))

        /**
         * Both days must share utcDate. On a shared minute, the other day's value wins, and the
         * result is ordered by minute. For example, {10:40, 20:41} merged with {20:45, 30:42}
         * gives {10:40, 20:45, 30:42}.
         */
        fun putAll(other: OneDay): OneDay {
            require(utcDate == other.utcDate)
            return copy(data = data.toSortedMap().apply {
                putAll(other.data)
            })
        }

        override fun describeContents(): Int = 0

        /**
         * Each minute and value is written as a full Int, and Creator must read them back in this
         * same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            utcDate.writeToParcel(out, flags)
            out.writeInt(data.size)
            for ((min, vo2Max) in data) {
                out.writeInt(min)
                out.writeInt(vo2Max)
            }
        }

        class Creator : Parcelable.Creator<OneDay> {
            override fun createFromParcel(parcel: Parcel): OneDay {
                val utcDate: Datestamp = Datestamp.CREATOR.createFromParcel(parcel)
                val dataSize = parcel.readInt()
                // A LinkedHashMap keeps the parcel's entry order. A parcelled size of zero makes
                // the OneDay constructor throw, because init rejects empty data.
                val data = LinkedHashMap<Int, Int>(dataSize)
                for (i in 0 until dataSize) {
                    val min = parcel.readInt()
                    val vo2Max = parcel.readInt()
                    data[min] = vo2Max
                }
                return OneDay(utcDate, data)
            }

            override fun newArray(size: Int) = arrayOfNulls<OneDay>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OneDay> = Creator()

            /**
             * One adapter instance is shared by every OneDay, both for parsing Buffers and for
             * encrypting.
             */
            private val ADAPTER = BufferAdapter()
        }
    }

    /**
     * Delegates to Segment.from, so callers can build a segment directly from a list of days.
     */
    fun Iterable<OneDay>.toSegment(range: DateRange) = Segment.from(this, range)

    class Segment private constructor(
            override val data: Map<Date, Int>
    ) : DateMapSegment<Int>, Parcelable {
        init {
            // Every key must fall on a whole minute, meaning its time is divisible by 60,000 ms,
            // so 12:00:30 is rejected. Unlike OneDay, an empty Segment is allowed.
            require(data.all { it.key.time % DateUtils.MINUTE_IN_MILLIS == 0L && it.value in vo2MaxRange })
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(data.size)
            for ((datetime, vo2Max) in data) {
                // Each Date is written as a Serializable, and createFromParcel casts it back from
                // readSerializable.
                out.writeSerializable(datetime)
                out.writeInt(vo2Max)
            }
        }

        class Creator : Parcelable.Creator<Segment> {
            override fun createFromParcel(parcel: Parcel): Segment {
                val dataSize = parcel.readInt()
                val data = LinkedHashMap<Date, Int>(dataSize)
                for (i in 0 until dataSize) {
                    val datetime = parcel.readSerializable() as Date
                    val vo2Max = parcel.readInt()
                    data[datetime] = vo2Max
                }
                return Segment(data)
            }

            override fun newArray(size: Int) = arrayOfNulls<Segment>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Segment> = Creator()

            /**
             * sortedMapOf keeps the keys in chronological order while every day adds its entries
             * for the range. An empty src yields an empty Segment.
             */
            fun from(src: Iterable<OneDay>, range: DateRange): Segment {
                val data = sortedMapOf<Date, Int>()
                for (oneDay in src) {
                    oneDay.toDateMapTo(data, range)
                }
                return Segment(data)
            }
        }
    }
}
