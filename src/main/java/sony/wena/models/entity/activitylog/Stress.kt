/*
 * Holds stress readings, integers from -100 to 100 keyed by time, in three forms: a plain day
 * keyed by minute, an encrypted day, and a segment keyed by date across days. A OneDay is
 * serialized by its private buffer adapter and encrypted through Crypto into an
 * EncryptedOneDayStress. decrypt restores it by parsing the decrypted buffer back into a new
 * OneDay. Every type also writes itself into a Parcel, and each CREATOR must read fields in the
 * order they were written. Segment.from merges several days over a DateRange into one time-ordered
 * map.
 */
package sony.wena.models.entity.activitylog

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import java.util.TreeMap
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.collections.toSortedMap
import kotlin.collections.joinToString
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.repository.crypto.Crypto
import sony.wena.util.DateRange
import sony.wena.util.read
import sony.wena.util.write

object Stress {

    /**
     * Bounds every stored stress value; both OneDay and Segment reject values outside it when
     * constructed.
     */
    val stressRange = (-100..100)

    @Retention(AnnotationRetention.SOURCE)
    annotation class StressLevel

    const val RECOVERY_HIGH = 0
    const val RECOVERY_MEDIUM = 1
    const val RECOVERY_LOW = 2
    const val STRESS_LOW = 3
    const val STRESS_MEDIUM = 4
    const val STRESS_HIGH = 5

    /**
     * Scales by 33.4, shifts by 3 and truncates toward zero, mapping the range onto the level
     * constants: -100 gives 0.006 and so RECOVERY_HIGH, -1 gives 2.97 and so RECOVERY_LOW, 0 gives
     * STRESS_LOW, and 100 gives 5.99 and so STRESS_HIGH.
     */
    fun levelFrom(stressValue: Int) = (stressValue / 33.4f + 3).toInt()

    fun Iterable<OneDay>.toSegment(range: DateRange): Segment = Segment.from(this, range)

    /**
     * Encrypted form of a [OneDay].
     */
    data class EncryptedOneDayStress(
            override val utcDate: Datestamp,
            override val encrypted: String,
            override val iv: String
    ) : ActivityLog.EncryptedOneDay<OneDay> {

        // Takes the ciphertext and initial vector out of an Encrypted value into the two string
        // fields.
        constructor(utcDate: Datestamp, encrypted: sony.wena.models.entity.crypto.Encrypted) : this(utcDate, encrypted.value, encrypted.aesInitialVector)

        override fun decrypt(crypto: Crypto): OneDay {
            // Rebuilds the Encrypted value from the stored strings and passes the decrypted buffer
            // to the OneDay buffer constructor, which parses it with the adapter.
            return OneDay(utcDate, crypto.decrypt(sony.wena.models.entity.crypto.Encrypted(iv, encrypted)))
        }

        override fun describeContents(): Int {
            return 0
        }

        // Fields are written as date, ciphertext, iv, and createFromParcel reads them back in that
        // order.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            utcDate.writeToParcel(dest, flags)
            dest.writeString(encrypted)
            dest.writeString(iv)
        }

        companion object {

            @JvmField val CREATOR = object : Parcelable.Creator<EncryptedOneDayStress> {

                override fun createFromParcel(parcel: Parcel): EncryptedOneDayStress {
                    return EncryptedOneDayStress(
                            utcDate = Datestamp.CREATOR.createFromParcel(parcel),
                            encrypted = parcel.readString()!!,
                            iv = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<EncryptedOneDayStress?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Stress values of one UTC day, keyed by minute of the day.
     */
    data class OneDay internal constructor(
            override val utcDate: Datestamp,
            override val data: Map<Int, Int>
    ) : ActivityLog.MinutesMapOneDay<Int, EncryptedOneDayStress> {

        constructor(utcDate: Datestamp, data: Buffer) :
                this(utcDate, data.read(ADAPTER))

        /**
         * Construction fails on an empty map, on a minute outside minutesRangeOfDay or on a value
         * outside stressRange; the failure message lists every entry as minute:value.
         */
        init {
            require(data.isNotEmpty())
            require(data.all { it.key in minutesRangeOfDay && it.value in stressRange }) {
                data.entries.joinToString { "${it.key}:${it.value}" }
            }
        }

        /**
         * Serializes the map with the adapter into a fresh buffer and encrypts it under the same
         * date.
         */
        override fun encrypt(crypto: Crypto) = EncryptedOneDayStress(utcDate, crypto.encrypt(Buffer().write(data, ADAPTER)))

        fun putAll(other: OneDay): OneDay {
            require(this.utcDate == other.utcDate)
            // Copies this day's entries into a sorted map, then adds the other's, so on a shared
            // minute the other day's value wins; this object is left unchanged.
            return this.copy(data = data.toSortedMap().apply { putAll(other.data) })
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The entry count comes first so createFromParcel knows how many pairs to read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            utcDate.writeToParcel(dest, flags)
            dest.writeInt(data.size)
            for ((k, v) in data) {
                dest.writeInt(k)
                dest.writeInt(v)
            }
        }

        private class BufferAdapter : sony.wena.util.BufferAdapter<Map<Int, Int>>() {

            private var latestVersion = 0

            /**
             * The layout is a version, an int count, then a two-byte key and a one-byte value per
             * entry; values fit a signed byte because stressRange stays within -100..100.
             */
            override fun BufferedSink.write(serializable: Map<Int, Int>) {
                writeVersion(latestVersion)
                writeInt(serializable.size)
                for ((k, v) in serializable) {
                    val k2 = k
                    val v2 = v
                    writeShort(k2)
                    writeByte(v2)
                }
            }

            override fun BufferedSource.read(): Map<Int, Int> {
                // Entries come back in a HashMap, so the written order is not kept.
                val map = HashMap<Int, Int>()

                readVersion()
                val size = readInt()
                for (vh in 0 until size) {
                    val k = readShort().toInt()
                    // Reads are signed, so a written -100 comes back as -100.
                    val v = readByte().toInt()
                    map[k] = v
                }
                return map
            }
        }

        companion object {
            /**
             * One shared adapter instance serves both encrypt and the buffer constructor.
             */
            private val ADAPTER = BufferAdapter()

            @JvmField val CREATOR = object : Parcelable.Creator<OneDay> {

                override fun createFromParcel(parcel: Parcel): OneDay {
                    return OneDay(
                            utcDate = Datestamp.CREATOR.createFromParcel(parcel),
                            data = (0 until parcel.readInt()).map {
                                // The key is read before the value, matching the order
                                // writeToParcel uses.
                                parcel.readInt() to parcel.readInt()
                            }.toMap()

                    )
                }

                override fun newArray(size: Int): Array<OneDay?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Built only through from or the parcel creator.
     */
    class Segment private constructor(
            override val data: Map<Date, Int>
    ) : ActivityLog.DateMapSegment<Int> {

        init {
            // Every key must fall on a whole minute, its millisecond time divisible by 60000, and
            // every value must lie in stressRange; an empty map is allowed.
            require(
                    data.isEmpty() || data.all { it.key.time % 60000 == 0L && it.value in stressRange }
            )
        }

        override fun describeContents() = 0

        /**
         * After the entry count, each date is written as a Serializable followed by its int value.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(data.size)
            data.entries.forEach { (d, s) ->
                writeSerializable(d)
                writeInt(s)
            }
        }

        companion object {
            fun from(src: Iterable<OneDay>, range: DateRange): Segment {
                // A TreeMap keeps the merged entries ordered by time.
                val map = TreeMap<Date, Int>()
                src.forEach {
                    // Each day adds its entries for range into the shared map through toDateMapTo.
                    it.toDateMapTo(map, range)
                }
                return Segment(map)
            }

            @JvmField val CREATOR = object : Parcelable.Creator<Segment> {

                // toMap keeps the parcel order, which is time order when the segment was built by
                // from.
                override fun createFromParcel(parcel: Parcel) = Segment(
                        (0 until parcel.readInt())
                                .map { parcel.readSerializable() as Date to parcel.readInt() }
                                .toMap()
                )

                override fun newArray(size: Int): Array<Segment?> = arrayOfNulls(size)
            }
        }
    }
}
