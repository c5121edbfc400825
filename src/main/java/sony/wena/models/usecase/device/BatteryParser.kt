/*
 * Reads the first byte as unsigned 0–255, so 0xC8 gives 200.
 */
package sony.wena.models.usecase.device

internal object BatteryParser : (ByteArray) -> Int {
    override fun invoke(value: ByteArray): Int {
        return value[0].toInt() and 0xff
    }
}
