/*
 * CRC-16/CCITT-FALSE (polynomial 0x1021, initial value 0xFFFF) over byte ranges, the checksum that
 * each activity-log packet carries after its sequence number. check compares the running value
 * with a received checksum and returns a cause only when they differ.
 */
package sony.wena.util

class Crc16 {

    var value: Int = 0xFFFF
        private set

    fun update(bytes: ByteArray, offset: Int = 0, length: Int = bytes.size - offset) {
        for (i in offset until offset + length) {
            value = value xor ((bytes[i].toInt() and 0xFF) shl 8)
            repeat(8) {
                value = if (value and 0x8000 != 0) (value shl 1) xor 0x1021 else value shl 1
                value = value and 0xFFFF
            }
        }
    }

    fun check(checksum: Short): Throwable? {
        val received = checksum.toInt() and 0xFFFF
        return if (received == value) null
        else IllegalStateException("CRC16 mismatch: received %04X, calculated %04X".format(received, value))
    }
}
