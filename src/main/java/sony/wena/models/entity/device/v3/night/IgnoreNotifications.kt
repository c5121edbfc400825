/*
 * Holds the window during which notifications are ignored, encodes it as a six-byte device packet
 * and round-trips it through a Parcel. Unlike AlarmSettings, getValues includes its own type byte,
 * followed by the enable flag from toBitFlag and the start and end hour and minute, each cut to
 * one byte. writeToParcel and Creator must agree on the order enable, start, end.
 */
package sony.wena.models.entity.device.v3.night

import android.os.Parcel
import android.os.Parcelable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import sony.wena.models.entity.calendar.HourAndMinute
import sony.wena.models.entity.device.Packet
import sony.wena.util.toBitFlag

data class IgnoreNotifications(
    val enable: Boolean = false,
    val start: HourAndMinute = HourAndMinute.zero,
    val end: HourAndMinute = HourAndMinute.zero
) : Parcelable, Packet {

    override val values: ByteArray get() {
        return ByteBuffer.allocate(6)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(TYPE)
            .put(enable.toBitFlag())
            .put(start.hourOfDay.toByte())
            .put(start.minute.toByte())
            .put(end.hourOfDay.toByte())
            .put(end.minute.toByte())
            .array()
    }

    companion object {
        private const val TYPE: Byte = 0x14

        @JvmField
        val CREATOR: Parcelable.Creator<IgnoreNotifications> = Creator()
    }

    class Creator : Parcelable.Creator<IgnoreNotifications> {
        override fun createFromParcel(parcel: Parcel): IgnoreNotifications {
            val enable = parcel.readInt() != 0
            val start = HourAndMinute.CREATOR.createFromParcel(parcel)
            val end = HourAndMinute.CREATOR.createFromParcel(parcel)
            return IgnoreNotifications(
                enable,
                start,
                end
            )
        }

        override fun newArray(size: Int): Array<IgnoreNotifications?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // In the parcel enable is an Int, 1 or 0, while the packet uses toBitFlag, and Creator
        // treats any nonzero Int as true.
        parcel.writeInt(if (enable)1 else 0)
        start.writeToParcel(parcel, flags)
        end.writeToParcel(parcel, flags)
    }
}
