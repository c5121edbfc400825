/*
 * Holds the last sync time for each of eight activity-log categories and turns them into the
 * packets that ask the device for newer data. toPackets splits the eight times into two 17-byte
 * little-endian buffers, each led by an index byte, and then appends a fixed one-byte request
 * packet. The same eight dates travel through a Parcel in a fixed order, so writeToParcel and
 * CREATOR must stay in step.
 */
package sony.wena.models.entity.activitylog

import android.os.Parcel
import android.os.Parcelable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Date
import sony.wena.models.entity.calendar.toWenaDate
import sony.wena.models.entity.device.Packet
import sony.wena.util.toPacket

data class SyncRequest(
    val stepCountLastSyncTime: Date? = null,
    val heartRateLastSyncTime: Date? = null,
    val behaviorLastSyncTime: Date? = null,
    val vo2MaxLastSyncTime: Date? = null,
    val stressLastSyncTime: Date? = null,
    val bodyEnergyLastSyncTime: Date? = null,
    val caloriesLastSyncTime: Date? = null,
    val eventsLastSyncTime: Date? = null
) : Parcelable {

    fun toPackets(): List<Packet> {
        // Each buffer holds 1 index byte plus four 4-byte ints, which is 17 bytes and fills
        // allocate() exactly; a missing date is sent as 0.
        val packageIndex1 = allocate()
            .put(1)
            .putInt(stepCountLastSyncTime?.toWenaDate()?.timeInt ?: 0) // step count
            .putInt(heartRateLastSyncTime?.toWenaDate()?.timeInt ?: 0) // heart rate
            .putInt(behaviorLastSyncTime?.toWenaDate()?.timeInt ?: 0) // behavior
            .putInt(vo2MaxLastSyncTime?.toWenaDate()?.timeInt ?: 0) // vo2 max
            .toPacket()

        val packageIndex2 = allocate()
            .put(2)
            .putInt(stressLastSyncTime?.toWenaDate()?.timeInt ?: 0) // stress
            .putInt(bodyEnergyLastSyncTime?.toWenaDate()?.timeInt ?: 0) // body energy
            .putInt(caloriesLastSyncTime?.toWenaDate()?.timeInt ?: 0) // calories
            .putInt(eventsLastSyncTime?.toWenaDate()?.timeInt ?: 0) // events
            .toPacket()

        // Packets come in a fixed order: index 1, index 2, then the request packet shared by all
        // instances.
        return listOf(packageIndex1, packageIndex2, requestPacket)
    }

    /**
     * Little-endian, so a timeInt of 1 goes out as 01 00 00 00. The capacity must match one put
     * plus four putInt calls, or a put throws BufferOverflowException.
     */
    private fun allocate(): ByteBuffer {
        return ByteBuffer
            .allocate(17)
            .order(ByteOrder.LITTLE_ENDIAN)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null dates are written too, so all eight slots stay positional for createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(stepCountLastSyncTime)
        parcel.writeSerializable(heartRateLastSyncTime)
        parcel.writeSerializable(behaviorLastSyncTime)
        parcel.writeSerializable(vo2MaxLastSyncTime)
        parcel.writeSerializable(stressLastSyncTime)
        parcel.writeSerializable(bodyEnergyLastSyncTime)
        parcel.writeSerializable(caloriesLastSyncTime)
        parcel.writeSerializable(eventsLastSyncTime)
    }

    companion object {

        /**
         * A single byte with every bit set, built once and returned by every toPackets call.
         */
        private val requestPacket = byteArrayOf(0b11111111.toByte()).toPacket()

        @JvmField
        val CREATOR = object : Parcelable.Creator<SyncRequest> {
            override fun createFromParcel(parcel: Parcel): SyncRequest {
                // Reads in the same order writeToParcel writes; reordering either side would swap
                // categories.
                return SyncRequest(
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?
                )
            }

            override fun newArray(size: Int): Array<SyncRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

}
