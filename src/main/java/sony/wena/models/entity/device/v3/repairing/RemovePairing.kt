/*
 * Builds the fixed pairing-removal request from the type byte and a four-byte constant, five bytes
 * in all, in a new buffer on every packetOf call.
 */
package sony.wena.models.entity.device.v3.repairing

import java.nio.ByteBuffer
import java.nio.ByteOrder
import sony.wena.models.entity.device.Packet
import sony.wena.util.toPacket

/**
 * wena3でペアリングした端末情報削除要求コマンドペイロード格納データ
 *
 */
object RemovePairing {
    private const val TYPE: Byte = 0x20.toByte()
    private val MagicNumber = byteArrayOfInts(0xde, 0x1b, 0x71, 0xf0)

    /**
     * Narrows each Int to its low eight bits, so literals above 0x7f can be written.
     */
    private fun byteArrayOfInts(vararg ints: Int) = ByteArray(ints.size) { pos -> ints[pos].toByte() }

    fun packetOf(): Packet {
        return ByteBuffer.allocate(1 + MagicNumber.size)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(TYPE)
            .put(MagicNumber)
            .toPacket()
    }
}
