/*
 * Helpers for dumping, parsing and building byte lists as hex text, with per-byte formatting
 * delegated to the Byte toHexString extension.
 */
package sony.wena.util.extension

/**
 * When limit is below size, joinToString stops after that many bytes and appends its "..." marker.
 */
fun List<Byte>.toHexString(separator: String = "", limit: Int = size): String {
    return joinToString(separator = separator, limit = limit) { it.toHexString() }
}

fun List<Byte>.dump(): String = joinToString(",", "[", "]") { it.toHexString() }


fun String.byteListFromHexString(): List<Byte> = byteArrayFromHexString().asList()

fun List<Byte>.decodeToString(): String = String(toByteArray())

/**
 * Each Int keeps only its low 8 bits, so 0x1FF and 0xFF both become -1.
 */
inline fun byteListOf(vararg value: Int): List<Byte> = value.map { it.toByte() }
