/*
 * Parses an accessory version record from big-endian bytes: a 16-bit protocol identifier, then
 * one-byte major and minor numbers and two unsigned 16-bit sizes.
 */
package alexa.ama.entity

import java.nio.ByteBuffer

data class AccessoryVersion(val major: Byte, val minor: Byte, val size: Int, val maxTransactionalDataSize: Int) {

    companion object {
        private const val ALEXA_PROTOCOL_IDENTIFIER: Short = -509

        fun parse(bytes: ByteArray): AccessoryVersion? {
            val buffer = ByteBuffer.wrap(bytes)
            return parse(buffer)
        }

        fun parse(buf: ByteBuffer): AccessoryVersion? {
            // The identifier short is consumed even on mismatch, which returns null; too few bytes
            // make ByteBuffer throw BufferUnderflowException.
            if (buf.short != ALEXA_PROTOCOL_IDENTIFIER) return null
            return AccessoryVersion(
                major = buf.get(),
                minor = buf.get(),
                size = buf.short.toUShort().toInt(),
                maxTransactionalDataSize = buf.short.toUShort().toInt()
            )
        }
    }
}
