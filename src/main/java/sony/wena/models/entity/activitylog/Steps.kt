/*
 * Holds per-minute step counts, either as one UTC day keyed by minute of the day, as an encrypted
 * form of that day, or as a segment keyed by minute-aligned Date. A day is packed into a versioned
 * byte buffer, encrypted, and later rebuilt through the Buffer constructor. Segments are built
 * from days and split back into days. Each type also writes and reads itself through Parcel,
 * always in the same field order.
 */
package sony.wena.models.entity.activitylog

import android.os.Parcel
import android.os.Parcelable
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.entity.crypto.Encrypted
import sony.wena.models.repository.crypto.Crypto
import sony.wena.util.DateRange
import sony.wena.util.extension.toIntAsUnsigned
import sony.wena.util.extension.utcCalendarOf
import sony.wena.util.read
import sony.wena.util.write
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TreeMap

object Steps : ActivityLog {

    /**
     * A count must fit one unsigned byte, because the binary form stores each value with
     * writeByte.
     */
    private val stepsRange = 0..0xff

    data class OneDay(
            override val utcDate: Datestamp,
            override val data: Map<Int, Int>
    ) : ActivityLog.MinutesMapOneDay<Int, EncryptedOneDaySteps>, Parcelable {

        /**
         * A day must have at least one entry, and every key and value must be in range; otherwise
         * the message lists each entry as minute:steps.
         */
        init {
            require(data.isNotEmpty())
            data.run { require(all { it.key in minutesRangeOfDay && it.value in stepsRange }, { data.entries.joinToString { "${it.key}:${it.value}" } }) }
        }

        /**
         * Packs the map into a fresh Buffer with ADAPTER, so the ciphertext holds the versioned
         * binary form and not the Parcel form.
         */
        override fun encrypt(crypto: Crypto) = EncryptedOneDaySteps(utcDate, crypto.encrypt(Buffer().write(data, ADAPTER)))

        // Parcelable
        override fun describeContents() = 0
        /**
         * Writes the date, the entry count, then key and value pairs; createFromParcel reads them
         * back in exactly this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            utcDate.writeToParcel(dest, flags)
            dest.writeInt(data.size)
            data.entries.forEach {
                dest.writeInt(it.key)
                dest.writeInt(it.value)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OneDay> = object : Parcelable.Creator<OneDay> {
                override fun createFromParcel(src: Parcel): OneDay {
                    val datestamp = Datestamp.CREATOR.createFromParcel(src)
                    val size = src.readInt()
                    // LinkedHashMap keeps the entries in the order they were written to the
                    // parcel.
                    val map = LinkedHashMap<Int, Int>(size)
                    for (i in 0 until size) {
                        map.put(src.readInt(), src.readInt())
                    }
                    return OneDay(datestamp, map)
                }

                override fun newArray(size: Int) = arrayOfNulls<OneDay>(size)
            }

            private val ADAPTER = BufferAdapter()
        }

        constructor(utcDate: Datestamp, data: Buffer) : this(utcDate, data.read<Map<Int, Int>>(ADAPTER))

        /**
         * Layout is a version, an Int count, then per entry a two-byte minute and a one-byte
         * count.
         */
        private class BufferAdapter : sony.wena.util.BufferAdapter<Map<Int, Int>>() {
            private var latestVersion = 0

            override fun BufferedSink.write(serializable: Map<Int, Int>) {
                writeVersion(latestVersion)
                writeInt(serializable.size)
                serializable.forEach {
                    writeShort(it.key)
                    writeByte(it.value)
                }
            }

            // The version is read only to advance past it, so the layout is never chosen by
            // version.
            override fun BufferedSource.read(): Map<Int, Int> {
                val map = hashMapOf<Int, Int>()
                readVersion()
                val size = readInt()
                for (i in 0 until size) {
                    // toIntAsUnsigned restores counts above 127; a stored 200 reads back as the
                    // byte -56 and becomes 200 again.
                    map.put(readShort().toInt(), readByte().toIntAsUnsigned())
                }
                return map
            }
        }

        /**
         * Both days must share a date; the other day's values win on shared minutes, so {10:5}
         * merged with {10:7, 11:3} gives {10:7, 11:3}, in minute order.
         */
        fun putAll(other: OneDay): OneDay {
            require(utcDate == other.utcDate)
            return copy(data = data.toSortedMap().apply { putAll(other.data) })
        }
    }

    data class EncryptedOneDaySteps(
            override val utcDate: Datestamp,
            override val encrypted: String,
            override val iv: String
    ) : ActivityLog.EncryptedOneDay<OneDay> {

        /**
         * Splits an Encrypted value into its ciphertext string and its AES initial vector.
         */
        constructor(utcDate: Datestamp, encrypted: Encrypted) : this(utcDate, encrypted.value, encrypted.aesInitialVector)

        // Parcelable
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            utcDate.writeToParcel(dest, flags)
            dest.writeString(this.encrypted)
            dest.writeString(this.iv)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EncryptedOneDaySteps> = object : Parcelable.Creator<EncryptedOneDaySteps> {
                // The two strings are read with !!, so a parcel holding null for either one
                // throws.
                override fun createFromParcel(src: Parcel) = EncryptedOneDaySteps(
                        Datestamp.CREATOR.createFromParcel(src),
                        src.readString()!!,
                        src.readString()!!
                )
                override fun newArray(size: Int) = arrayOfNulls<EncryptedOneDaySteps>(size)

            }
        }

        /**
         * Rebuilds the Encrypted value with the IV first, decrypts it, and parses the result
         * through the OneDay Buffer constructor, which checks the ranges again.
         */
        override fun decrypt(crypto: Crypto): OneDay {
            return OneDay(utcDate, crypto.decrypt(Encrypted(iv, encrypted)))
        }
    }

    fun Iterable<OneDay>.toSegment(range: DateRange) = Segment.from(this, range)

    class Segment(
            override val data: Map<Date, Int>
    ) : ActivityLog.DateMapSegment<Int>, Parcelable {

        init {
            // Keys must fall on a whole minute in epoch milliseconds; an empty map passes.
            require(data.all { it.key.time % (60_000).toLong() == 0.toLong() && it.value in stepsRange })
        }

        // Groups the entries by UTC day and converts each group to minutes of that day
        fun toOneDay(): Iterable<OneDay> = data.entries
                .groupBy { it.key.time / (24 * 60 * 60 * 1000) * (24 * 60 * 60 * 1000) }
                .map { entry ->
                    OneDay(
                            utcDate = Datestamp(utcCalendarOf(Date(entry.key))),
                            data = HashMap<Int, Int>().apply {
                                // Each group holds at least one entry, so the OneDay non-empty
                                // check holds; for a time of 86_400_000 + 120_000, the day key is
                                // 86_400_000 and the minute is 2.
                                entry.value
                                        .map {
                                            put(((it.key.time - entry.key) / 60_000).toInt(), it.value)
                                        }
                            }
                    )
                }

        // Parcelable
        override fun describeContents() = 0
        // Each Date goes into the parcel as a Serializable, followed by its count.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(data.size)
            data.entries.forEach {
                dest.writeSerializable(it.key)
                dest.writeInt(it.value)
            }
        }

        companion object {
            /**
             * The TreeMap keeps dates sorted; each day adds its entries through toDateMapTo with
             * the range, and on a repeated Date the later day's value is kept.
             */
            fun from(src: Iterable<OneDay>, range: DateRange): Segment =
                    Segment(TreeMap<Date, Int>().apply { src.forEach { it.toDateMapTo(this, range) } })

            @JvmField
            val CREATOR: Parcelable.Creator<Segment> = object : Parcelable.Creator<Segment> {
                override fun createFromParcel(src: Parcel): Segment {
                    val size = src.readInt()
                    val map = LinkedHashMap<Date, Int>(size)
                    for (i in 0 until size) {
                        map.put(src.readSerializable() as Date, src.readInt())
                    }
                    return Segment(map)
                }

                override fun newArray(size: Int) = arrayOfNulls<Segment>(size)
            }
        }
    }
}
