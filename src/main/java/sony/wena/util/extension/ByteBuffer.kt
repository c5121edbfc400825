/*
 * Advances a buffer's position by a count, reading a byte count as unsigned 0–255.
 */
package sony.wena.util.extension

import java.nio.Buffer
import java.nio.ByteBuffer

fun ByteBuffer.skip(skip: Byte): ByteBuffer = skip(skip.toInt() and 0xFF)

fun ByteBuffer.skip(skip: Int): ByteBuffer = also { (this as Buffer).position(position() + skip) }
