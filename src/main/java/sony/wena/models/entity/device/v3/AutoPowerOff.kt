/*
 * Holds the automatic power-off setting and serializes it as a packet whose bytes are rebuilt on
 * every read of values.
 */
package sony.wena.models.entity.device.v3

import android.os.Parcelable

import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlinx.parcelize.Parcelize

import sony.wena.models.entity.calendar.HourAndMinute
import sony.wena.models.entity.device.Packet
import sony.wena.util.toBitFlag

/**
 * 自動で電源OFFする時刻設定
 */
@Parcelize
data class AutoPowerOff(
    val enable: Boolean = false,
    val start: HourAndMinute = HourAndMinute.zero,
    val end: HourAndMinute = HourAndMinute.zero,
) : Parcelable, Packet {

    companion object {
        private const val TYPE: Byte = 0x15
    }

    /**
     * Six bytes: the type, the enable flag, then start hour, start minute, end hour and end minute
     * at one byte each, so 22:30 to 6:00 gives 22, 30, 6, 0.
     */
    override val values: ByteArray
        get() = ByteBuffer.allocate(6)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(TYPE)
            .put(enable.toBitFlag())
            .put(start.hourOfDay.toByte())
            .put(start.minute.toByte())
            .put(end.hourOfDay.toByte())
            .put(end.minute.toByte())
            .array()
}
