/*
 * Throws for any Seapi.Payload whose SW1/SW2 are not 0x90 0x00; the exception keeps the payload
 * and uses its string as message.
 */
package sony.wena.models.repository.nfc

class GpException(val payload: Seapi.Payload) : Exception(payload.toString()) {
    companion object {
        // SW1/SW2 status words of a successful response (0x90 0x00)
        private val success: Pair<Byte, Byte> = 0x90.toByte() to 0x00.toByte()

        fun throwIfError(payload: Seapi.Payload) {
            if (payload.sw1 != success.first || payload.sw2 != success.second) throw GpException(payload)
        }
    }
}
