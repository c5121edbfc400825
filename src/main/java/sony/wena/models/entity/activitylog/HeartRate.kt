/*
 * Holds per-minute heart rate readings in two shapes: one UTC day as a map from minute-of-day to
 * beats per minute, and a segment keyed by exact Date. OneDay encodes its map with BufferAdapterV0
 * into a Buffer that Crypto encrypts into EncryptedOneDayHeartRate, and decrypt builds a OneDay
 * from what Crypto returns. Segment.toOneDay splits a segment into days, while Segment.from,
 * reached through toSegment, merges days into one segment. Every type is Parcelable, and each
 * CREATOR must read fields in exactly the order writeToParcel writes them.
 */
package sony.wena.models.entity.activitylog

import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils
import java.util.Date
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.entity.crypto.Encrypted
import sony.wena.models.repository.crypto.Crypto
import sony.wena.util.BufferAdapter
import sony.wena.util.DateRange
import sony.wena.util.extension.toIntAsUnsigned
import sony.wena.util.extension.utcCalendarOf
import sony.wena.util.read
import sony.wena.util.write

object HeartRate : ActivityLog {
    const val ONE_DAY_TABLE = "EncryptedOneDayHeartRate"

    /**
     * Inclusive bounds enforced by both OneDay and Segment; the 200 ceiling also fits the single
     * unsigned byte that BufferAdapterV0 stores per rate.
     */
    val heartRateRange = 40..200

    /**
     * Lets a collection of days become a Segment with the same range passed on to Segment.from.
     */
    fun Iterable<OneDay>.toSegment(range: DateRange) =
            Segment.from(this, range)

    data class EncryptedOneDayHeartRate(override val utcDate: Datestamp, override val encrypted: String, override val iv: String) : ActivityLog.EncryptedOneDay<OneDay> {

        // Unpacks an Encrypted result into the two strings so the class parcels as plain strings.
        constructor(utcDate: Datestamp, encrypted: Encrypted) : this(utcDate, encrypted.value, encrypted.aesInitialVector)

        override fun decrypt(crypto: Crypto): OneDay {
            return OneDay(
                    utcDate,
                    crypto.decrypt(Encrypted(iv, encrypted))
            )
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Written as date, ciphertext, iv; createFromParcel below reads them back in that same
            // order.
            utcDate.writeToParcel(parcel, flags)
            parcel.writeString(encrypted)
            parcel.writeString(iv)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EncryptedOneDayHeartRate> = object : Parcelable.Creator<EncryptedOneDayHeartRate> {
                override fun createFromParcel(parcel: Parcel) =
                        EncryptedOneDayHeartRate(
                                Datestamp.CREATOR.createFromParcel(parcel),
                                parcel.readString(),
                                parcel.readString()
                        )

                override fun newArray(size: Int): Array<EncryptedOneDayHeartRate?> =
                        arrayOfNulls(size)
            }
        }
    }

    data class OneDay(override val utcDate: Datestamp, override val data: Map<Int, Int>) : ActivityLog.MinutesMapOneDay<Int, EncryptedOneDayHeartRate> {
        /**
         * Parses the buffer through BufferAdapterV0, so it must start with the version and count
         * written by that adapter.
         */
        constructor(utcDate: Datestamp, data: Buffer) : this(utcDate, data.read(BufferAdapterV0))

        init {
            // A day with no readings is rejected, and any minute outside minutesRangeOfDay or rate
            // outside 40..200 throws with every entry in the message, e.g. an entry 5:30 fails
            // because 30 is below 40.
            require(!data.isEmpty())
            data.forEach { (k, v) ->
                if (k !in minutesRangeOfDay || v !in heartRateRange) {
                    throw IllegalArgumentException(data.entries.joinToString { "${it.key}:${it.value}" })
                }
            }
        }

        override fun encrypt(crypto: Crypto): EncryptedOneDayHeartRate {
            return EncryptedOneDayHeartRate(utcDate, crypto.encrypt(
                    Buffer().write(data, BufferAdapterV0)
            ))
        }

        fun putAll(other: OneDay): OneDay {
            require(this.utcDate == other.utcDate)
            // Merges into a sorted copy where the other day's rates win on shared minutes: {10:60}
            // merged with {10:70, 20:80} gives {10:70, 20:80}; init validates the result again.
            return copy(data = data.toSortedMap().apply { putAll(other.data) })
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            utcDate.writeToParcel(parcel, flags)
            parcel.writeInt(data.size)
            // Despite the names, each pair is minute then rate, preceded by the count, and read
            // back in that order.
            data.forEach { (amount, date) ->
                parcel.writeInt(amount)
                parcel.writeInt(date)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OneDay> = object : Parcelable.Creator<OneDay> {
                override fun createFromParcel(parcel: Parcel): OneDay {
                    val utcDate = Datestamp.CREATOR.createFromParcel(parcel)
                    val size = parcel.readInt()
                    // Insertion order keeps entries in the order they were parcelled.
                    val data = LinkedHashMap<Int, Int>(size)
                    for (i in 0 until size) {
                        // The key argument is evaluated before the value, so the minute is read
                        // before the rate, matching the write order.
                        data[parcel.readInt()] = parcel.readInt()
                    }
                    return OneDay(utcDate, data)
                }

                override fun newArray(size: Int): Array<OneDay?> =
                        arrayOfNulls(size)
            }
        }

        // Version 0 layout: version, entry count, then per entry a short minute and an unsigned byte rate
        object BufferAdapterV0 : BufferAdapter<Map<Int, Int>>() {
            private const val VERSION = 0

            override fun BufferedSource.read(): Map<Int, Int> {
                val map = HashMap<Int, Int>()
                readVersion()
                val size = readInt()
                for (i in 0 until size) {
                    // The minute comes back as a signed short and the rate as an unsigned byte, so
                    // a stored 200 reads as 200 rather than -56.
                    map[readShort().toInt()] = readByte().toIntAsUnsigned()
                }
                return map
            }

            override fun BufferedSink.write(serializable: Map<Int, Int>) {
                writeVersion(VERSION)
                writeInt(serializable.size)
                // okio keeps only the low 16 bits of the minute and the low 8 bits of the rate.
                serializable.forEach { (minute, rate) ->
                    writeShort(minute).writeByte(rate)
                }
            }
        }

    }

    class Segment(override val data: Map<Date, Int>) : ActivityLog.DateMapSegment<Int> {

        init {
            // Every key must fall on a whole minute since the epoch, so Date(90_000) is rejected
            // because 90000 % 60000 is 30000.
            require(data.all { (date, _) -> date.time % DateUtils.MINUTE_IN_MILLIS == 0L && data.getValue(date) in heartRateRange })
        }

        fun toOneDay(): Iterable<OneDay> {

            val ret = arrayListOf<OneDay>()

            // Insertion order makes the returned days follow the first appearance of each day in
            // the segment.
            val byDay: LinkedHashMap<Long, MutableList<Map.Entry<Date, Int>>> = linkedMapOf()
            data.forEach {
                // Integer division floors to UTC midnight: 86_460_000 ms maps to day 86_400_000
                // and, below, to minute 1.
                val d = it.key.time / DateUtils.DAY_IN_MILLIS * DateUtils.DAY_IN_MILLIS
                val list: MutableList<Map.Entry<Date, Int>> = byDay.getOrPut(d, { mutableListOf() })
                list += it
            }
            byDay.forEach { (key, value) ->
                val data: MutableMap<Int, Int> = hashMapOf()
                value.map { i: Map.Entry<Date, Int> ->
                    data.put(((i.key.time - key) / DateUtils.MINUTE_IN_MILLIS).toInt(), i.value)
                }
                // Each group becomes a OneDay dated at that midnight, whose init rechecks the
                // minutes and rates.
                ret += OneDay(Datestamp(utcCalendarOf(Date(key))), data)
            }

            return ret
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(data.size)
            for ((date, amount) in data) {
                // Dates travel as Serializable and are cast back to Date when read.
                parcel.writeSerializable(date)
                parcel.writeInt(amount)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Segment> = object : Parcelable.Creator<Segment> {
                override fun createFromParcel(parcel: Parcel): Segment {
                    val size = parcel.readInt()
                    val data: MutableMap<Date, Int> = LinkedHashMap(size)
                    for (i in 0 until size) {
                        data[parcel.readSerializable() as Date] = parcel.readInt()
                    }
                    return Segment(data)
                }

                override fun newArray(size: Int): Array<Segment?> =
                        arrayOfNulls(size)
            }

            fun from(src: Iterable<OneDay>, range: DateRange): Segment {
                // One shared map collects every day's entries in source order, and Segment's init
                // then validates the combined data.
                val data: MutableMap<Date, Int> = LinkedHashMap()
                src.forEach { it.toDateMapTo(data, range) }
                return Segment(data)
            }

        }
    }

}
