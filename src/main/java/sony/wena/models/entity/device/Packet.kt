/*
 * Wraps bytes as a packet and splits them into chunks of a given size, with the last chunk holding
 * any remainder.
 */
package sony.wena.models.entity.device

/**
 * Packet wrapping a byte array.
 */
interface Packet {

    /**
     * The packet's byte values.
     */
    val values: ByteArray

    companion object {

        /**
         * Create a packet.
         */
        fun wrap(values: ByteArray): ByteArrayPacket = ByteArrayPacket(values)
    }

    /**
     * Split a value for each value size.
     */
    fun getValuesSeparatedBy(size: Int): List<ByteArray> =
        (0..(values.size - 1) / size).map {
            // For example, 10 bytes split by 4 give starts 0, 4 and 8, and the last chunk has 2
            // bytes. An empty array still yields one empty chunk.
            val start = it * size
            values.copyOfRange(start, minOf(start + size, values.size))
        }

}
