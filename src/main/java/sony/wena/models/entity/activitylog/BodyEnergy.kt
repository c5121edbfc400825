/*
 * Holds one user's body energy samples, keyed by minute within a UTC day with values from 0 to
 * 100, and moves them between plain, encrypted and parcelled forms. A OneDay is built from a map
 * or decoded from an okio Buffer by its private adapter. encrypt writes the map through that
 * adapter and passes the bytes to Crypto, and EncryptedOneDayBodyEnergy.decrypt turns the result
 * back into a OneDay. toSegment merges many days into one time-sorted Segment, passing the
 * DateRange to each day's toDateMapTo. Each type checks its values in init, so decoding or
 * unparcelling bad data throws.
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
import sony.wena.util.read
import sony.wena.util.write
import java.util.Date
import java.util.TreeMap

object BodyEnergy : ActivityLog {
    const val ONE_DAY_TABLE = "EncryptedOneDayBodyEnergy"


    /**
     * The range is inclusive and is checked by both OneDay and Segment, so a value of 101 makes
     * either constructor throw.
     */
    private val bodyEnergyRange = 0..100

    fun Iterable<OneDay>.toSegment(
        range: DateRange
    ): Segment = Segment.from(this, range)

    data class OneDay(
        override val utcDate: Datestamp,
        override val data: Map<Int, Int>
    ) : ActivityLog.MinutesMapOneDay<Int, EncryptedOneDayBodyEnergy> {
        init {
            // An empty map is rejected, so a decoded buffer whose entry count is zero also throws
            // IllegalArgumentException.
            require(data.isNotEmpty())
            require(data.all {
                it.key in minutesRangeOfDay && it.value in bodyEnergyRange
            }) { data.entries.joinToString { "${it.key}:${it.value}" } }
        }

        constructor(
            utcDate: Datestamp,
            data: Buffer
        ) : this(utcDate, data.read(ADAPTER))

        // The map is serialized into a fresh Buffer by ADAPTER before encryption, and the result
        // keeps this day's date.
        override fun encrypt(crypto: Crypto): EncryptedOneDayBodyEnergy {
            return EncryptedOneDayBodyEnergy(
                utcDate,
                crypto.encrypt(Buffer().write(data, ADAPTER))
            )
        }

        // Entries from other win on equal minutes, and the result is sorted by minute: {10:50}
        // merged with {10:60, 11:70} gives {10:60, 11:70}. Merging days with different dates
        // throws.
        fun putAll(other: OneDay): OneDay {
            require(utcDate == other.utcDate)
            return copy(data = data.toSortedMap().apply { putAll(other.data) })
        }

        override fun describeContents() = 0

        // Writes the date, the entry count and then key/value pairs, in the exact order that
        // Creator reads them back.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            utcDate.writeToParcel(dest, flags)
            dest.writeInt(data.size)
            for ((k, v) in data) {
                dest.writeInt(k)
                dest.writeInt(v)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OneDay> = Creator()
            private val ADAPTER = BufferAdapter()
        }

        private class BufferAdapter : sony.wena.util.BufferAdapter<Map<Int, Int>>() {

            /**
             * バージョンはバージョンZERO
             */
            private val latestVersion = 0

            // Layout: version, entry count, then per entry a short minute key and an unsigned byte value
            override fun BufferedSink.write(serializable: Map<Int, Int>) {
                writeVersion(latestVersion)
                writeInt(serializable.size)
                for ((k, v) in serializable) {
                    // okio keeps only the low 16 bits of the key and the low 8 bits of the value.
                    // Values up to 100 fit in one byte, and read converts that byte back as
                    // unsigned.
                    writeShort(k).writeByte(v)
                }
            }

            override fun BufferedSource.read(): Map<Int, Int> {
                val map = hashMapOf<Int, Int>()
                // Consumes the version header so that the entry count is read from the correct
                // offset.
                readVersion()
                repeat(readInt()) {
                    map[readShort().toInt()] = readByte().toIntAsUnsigned()
                }
                return map
            }
        }

        class Creator : Parcelable.Creator<OneDay> {
            override fun createFromParcel(source: Parcel): OneDay {
                val utcDate = Datestamp.CREATOR.createFromParcel(source)
                val mapSize = source.readInt()
                val map = mutableMapOf<Int, Int>()
                repeat(mapSize) {
                    // Kotlin evaluates the index before the assigned value, so the key is read
                    // first, matching writeToParcel.
                    map[source.readInt()] = source.readInt()
                }
                return OneDay(utcDate, map)
            }

            override fun newArray(size: Int): Array<OneDay?> = arrayOfNulls(size)
        }
    }

    class Segment private constructor(
        override val data: Map<Date, Int>
    ) : ActivityLog.DateMapSegment<Int> {
        init {
            // Each key must fall on a whole minute of epoch milliseconds: 120_000 passes and
            // 120_500 fails. Unlike OneDay, an empty map is allowed.
            require(data.isEmpty() || data.all {
                it.key.time % 60_000L == 0L && it.value in bodyEnergyRange
            })
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(data.size)
            for ((k, v) in data) {
                // Each Date is written as a Serializable, and Creator reads it back with a cast.
                dest.writeSerializable(k)
                dest.writeInt(v)
            }
        }

        companion object {

            /**
             * The TreeMap keeps Dates in ascending order. When two days produce the same Date, the
             * later day in src overwrites the earlier one.
             */
            fun from(src: Iterable<OneDay>, range: DateRange): Segment {
                return Segment(TreeMap<Date, Int>().apply {
                    src.forEach { it.toDateMapTo(this, range) }
                })
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Segment> = Creator()
        }

        class Creator : Parcelable.Creator<Segment> {
            override fun createFromParcel(source: Parcel): Segment {
                val dataSize = source.readInt()
                // The rebuilt map keeps the order of the parcel, which is ascending when the
                // Segment came from from.
                val data = mutableMapOf<Date, Int>().apply {
                    repeat(dataSize) {
                        this[source.readSerializable() as Date] = source.readInt()
                    }
                }
                return Segment(data)
            }

            override fun newArray(size: Int): Array<Segment?> = arrayOfNulls(size)
        }
    }

    data class EncryptedOneDayBodyEnergy(
        override val utcDate: Datestamp,
        override val encrypted: String,
        override val iv: String
    ) : ActivityLog.EncryptedOneDay<OneDay> {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            utcDate.writeToParcel(dest, flags)
            dest.writeString(encrypted)
            dest.writeString(iv)
        }

        constructor(
            utcDate: Datestamp,
            encrypted: Encrypted
        ) : this(
            utcDate, encrypted.value, encrypted.aesInitialVector
        )

        /**
         * Encrypted takes the IV first and the ciphertext second. The decrypted data passes
         * through OneDay's init checks again.
         */
        override fun decrypt(crypto: Crypto): OneDay {
            return OneDay(
                utcDate,
                crypto.decrypt(
                    Encrypted(iv, encrypted)
                )
            )
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EncryptedOneDayBodyEnergy> = Creator()
        }

        class Creator : Parcelable.Creator<EncryptedOneDayBodyEnergy> {
            /**
             * The two strings are read in the order that writeToParcel writes them: the
             * ciphertext, then the IV.
             */
            override fun createFromParcel(source: Parcel) = EncryptedOneDayBodyEnergy(
                Datestamp.CREATOR.createFromParcel(source),
                source.readString(), source.readString()
            )

            override fun newArray(size: Int): Array<EncryptedOneDayBodyEnergy?> =
                arrayOfNulls(size)
        }
    }

}
