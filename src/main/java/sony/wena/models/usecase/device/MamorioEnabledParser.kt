/*
 * Returns true only when byte index 1 equals 1; an array shorter than two bytes throws.
 */
package sony.wena.models.usecase.device

internal object MamorioEnabledParser : (ByteArray) -> Boolean {
    override fun invoke(value: ByteArray): Boolean {
        val isEnabled = value[1]
        return isEnabled == 1.toByte()
    }
}
