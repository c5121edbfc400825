/*
 * Reads the first eight bytes as a big-endian Long; fewer than eight bytes throw
 * BufferUnderflowException.
 */
package sony.wena.models.usecase.device

import java.nio.ByteBuffer

internal object SpecificInfoParser : (List<Byte>) -> Long {
    override fun invoke(data: List<Byte>): Long {
        val buffer = ByteBuffer.wrap(data.toByteArray())
        return buffer.long
    }
}
