/*
 * Encodes the hour a day starts as a two-byte packet: the type byte, then the hour as one byte, so
 * hour 4 gives type, 4.
 */
package sony.wena.models.entity.device.v3

import java.nio.ByteBuffer
import java.nio.ByteOrder

import sony.wena.models.entity.device.Packet
import sony.wena.models.entity.settings.DayStartTime
import sony.wena.util.toPacket

object DayStartTimeV3 {

    private const val TYPE: Byte = 0x16

    fun packetOf(dayStartTime: DayStartTime): Packet {
        return ByteBuffer.allocate(2)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(TYPE)
            .put(dayStartTime.hour.toByte())
            .toPacket()
    }
}
