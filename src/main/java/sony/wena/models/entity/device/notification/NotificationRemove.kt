/*
 * Builds the byte packet that asks the device to remove one notification, and moves the same type
 * and id through Android parcels. The parcel stores the type by its enum name and reads it back
 * with valueOf, so renaming a NotificationType constant makes older parcels fail to read.
 */
package sony.wena.models.entity.device.notification

import android.os.Parcel
import android.os.Parcelable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import sony.wena.models.entity.device.Packet
import sony.wena.util.toByteArray

data class NotificationRemove(
    val type: NotificationType,
    val id: Int
) : Parcelable, Packet {

    override val values: ByteArray get() {
        // The type byte is the enum's value, so PHONE is sent as 0x01.
        val data = byteArrayOf(TYPE, 0x00, type.value.toByte())
        // The buffer's little-endian order does not reorder bytes put as an array, so the id's
        // byte order is whatever toByteArray produces.
        val id = id.toByteArray()
        // packet type, reserved byte, notification type, 4-byte id
        return ByteBuffer.allocate(7)
            .order(ByteOrder.LITTLE_ENDIAN).put(data).put(id).array()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationRemove> {
            override fun createFromParcel(parcel: Parcel): NotificationRemove {
                return NotificationRemove(
                    type = NotificationType.valueOf(parcel.readString()!!),
                    id = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<NotificationRemove?> {
                return arrayOfNulls(size)
            }
        }
        /** 1Byte */
        private const val TYPE: Byte = 0x01
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeInt(id)
    }
}
