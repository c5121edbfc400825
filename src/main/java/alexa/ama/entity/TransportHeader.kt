/*
 * Builds and parses the transport header that comes before each payload: a 16-bit word packing the
 * version, the stream ID and a length-width flag, then a 1- or 2-byte payload length. The
 * constructor chooses the width from payloadSize, which sets both size and the flag bit in header;
 * array then writes the header word and the length big-endian. parse does the reverse from an okio
 * source and returns null if the source ends before the word or the length.
 */
package alexa.ama.entity

import java.nio.ByteBuffer
import okio.BufferedSource

/**
 * TransportHeader format (16 bits, most significant bit first)
 *
 * bit[1-4] = Protocol version
 * bit[5-9] = Stream ID identifier, 0 for control stream, 1 for voice stream
 * bit[16] = 0 if Length field is 1 byte, 1 if Length field is 2 bytes
 *
 * followed by the Length field.
 */
data class TransportHeader(val version: Int, val stream: Stream, val payloadSize: Int) {
    /**
     * Example: a payloadSize of 255 fits in one length byte, so size is 3; 256 needs two bytes, so
     * size is 4.
     */
    private val isLengthOneByte = payloadSize <= 0xFF
    private val bytesOfLength = if (isLengthOneByte) 1 else 2

    /**
     * Size of this header.
     */
    val size = 2 + bytesOfLength

    /**
     * Header as ByteArray.
     */
    val array: ByteArray
        get() {
            val buffer = ByteBuffer.allocate(size).putShort(header)
            if (isLengthOneByte) buffer.put(payloadSize.toByte())
            else buffer.putShort(payloadSize.toShort())
            return buffer.array()
        }

    /**
     * array is a getter, so it reads header only after construction, even though header is
     * declared later. Example: version 1, VOICE, payload 300 gives 0x1000 or 0x0080 or 0x0001 =
     * 0x1081.
     */
    private val header: Short = (version.shl(12).and(BitMask.VERSION)
            .or(stream.id.shl(7).and(BitMask.STREAM))
            .or((bytesOfLength - 1).and(BitMask.LENGTH)))
        .toShort()

    companion object {
        fun control(payloadSize: Int, version: Int = 1): TransportHeader =
            TransportHeader(version, Stream.CONTROL, payloadSize)

        fun voice(payloadSize: Int, version: Int = 1) = TransportHeader(version, Stream.VOICE, payloadSize)

        fun parse(source: BufferedSource): TransportHeader? {
            // read first 2 byte with bit mask
            if (!source.request(2)) return null
            val header = source.readShort().toInt()
            val version = header.and(BitMask.VERSION).ushr(12)
            // A stream ID with no matching entry makes valueOfId throw rather than return null.
            val stream = Stream.valueOfId(header.and(BitMask.STREAM).ushr(7))
            // read length from next part
            val bytesOfLength = header.and(BitMask.LENGTH) + 1
            if (!source.request(bytesOfLength.toLong())) return null
            val length = when (bytesOfLength) {
                // The masks undo sign extension, so a length byte 0xFF reads as 255.
                1 -> source.readByte().toInt().and(0xFF)
                2 -> source.readShort().toInt().and(0xFFFF)
                else -> throw IllegalStateException("Illegal bytes of length:$bytesOfLength")
            }
            return TransportHeader(version, stream, length)
        }
    }

    @Suppress("unused")
    private object BitMask {
        const val VERSION = 0xF000
        const val STREAM = 0x0F80
        const val LENGTH = 0x0001
    }
}
