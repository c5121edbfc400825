/*
 * Helpers that build the device's byte packets. They write dates as 4-byte wena times, encode
 * strings into fixed-size fields, pack boolean bits and give little-endian integers.
 */
package sony.wena.util

import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.util.Date
import sony.wena.models.entity.calendar.toWenaDate
import sony.wena.models.entity.device.Packet

fun ByteArray.toPacket(): Packet = Packet.wrap(this)
/**
 * array() returns the whole backing array regardless of position or limit, and it throws for
 * buffers without an accessible array.
 */
fun ByteBuffer.toPacket(): Packet = this.array().toPacket()

fun ByteBuffer.putAsWenaDate(date: Date): ByteBuffer {
    // Writes 4 bytes in the buffer's current byte order and advances its position by 4.
    putInt(date.toWenaDate().timeInt)
    return this
}

fun ByteBuffer.getAsWenaDate(): Date {
    return getInt().toWenaDate().javaDate
}

/**
 * The encoder stops at the first character that does not fit, so longer strings are cut to at most
 * maxBytes without a split multi-byte character.
 */
fun String.encode(maxBytes: Int, charset: Charset = Charsets.UTF_8): ByteArray {
    val buffer = ByteBuffer.allocate(maxBytes)
    val encoder = charset.newEncoder()
    encoder.encode(CharBuffer.wrap(this), buffer, true)
    return buffer.array().let { bytes ->
        // ヌル文字やそれ以降を切り捨てる。
        val index = bytes.indexOf(0)
        return@let if (index < 0) {
            bytes
        } else {
            bytes.copyOf(index)
        }
    }
}

/**
 * For true with bitCount 3 the result is 8. Only bitCount 0 to 7 fits in a byte.
 */
fun Boolean.toBitFlag(bitCount: Int = 0) = ((if (this) 1 else 0) shl bitCount).toByte()

fun Int.toByteArray(): ByteArray {
    // Little-endian order: 0x12345678 gives bytes 78 56 34 12.
    return byteArrayOf(
        this.and(0xFF).toByte(),
        this.ushr(8).and(0xFF).toByte(),
        this.ushr(16).and(0xFF).toByte(),
        this.ushr(24).and(0xFF).toByte()
    )
}
