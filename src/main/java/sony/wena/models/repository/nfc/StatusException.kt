/*
 * Wraps a nonzero status byte; constructing with zero throws IllegalArgumentException.
 */
package sony.wena.models.repository.nfc

class StatusException(val status: Byte) : Exception("status:$status") {
    init {
        require(status != 0.toByte())
    }
}
