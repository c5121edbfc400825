/*
 * Gives a byte's unsigned value 0–255 or its two-digit uppercase hex form.
 */
package sony.wena.util.extension

fun Byte.toIntAsUnsigned(): Int = toInt() and 0xFF

fun Byte.toHexString(): String = "%02X".format(this)
