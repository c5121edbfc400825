/*
 * Converts between byte arrays and hex text for logging and parsing.
 */
package sony.wena.util.extension

import java.nio.ByteBuffer

/**
 * Accepts an even number of letters or digits. Letters beyond A–F pass this check, but toUByte(16)
 * then throws NumberFormatException.
 */
val hexRegex = "^([0-9A-Za-z]{2})*\$".toRegex()

/**
 * When limit is below size, joinToString stops after that many bytes and appends "...".
 */
fun ByteArray.toHexString(separator: String = "", limit: Int = size): String = joinToString(separator = separator, transform = Byte::toHexString, limit = limit)

fun ByteArray.dump() = joinToString(separator = ",", prefix = "[", postfix = "]", transform = Byte::toHexString)
/**
 * Trims first, then reads two characters per byte. For example, "0aFF" gives 0x0A and 0xFF, and
 * toByte turns 255 into -1.
 */
fun String.byteArrayFromHexString(): ByteArray = trim().run {
    require(matches(hexRegex)) { "Not hex string:${this@byteArrayFromHexString}" }
    ByteBuffer.allocate(length / 2).apply {
        for (index in indices step 2) {
            put(substring(index, index + 2).toUByte(16).toByte())
        }
    }.array()
}
