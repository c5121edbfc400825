/*
 * Checks two fixed outer tag bytes and skips past their lengths. It then parses the inner
 * four-byte entry and exposes the first byte of that entry as chipDestinationId.
 */
package sony.wena.models.entity.nfc

import java.nio.ByteBuffer

class SdManagementData private constructor(
    tlv: Tlv
) : Tlv by tlv {
    val chipDestinationId = value[0]

    companion object {
        private const val TAG_66: Byte = 0x66
        private const val TAG_73: Byte = 0x73

        fun parse(tlv: List<Byte>): SdManagementData {
            return parse(tlv.toByteArray())
        }

        fun parse(tlv: ByteArray): SdManagementData {
            val buffer = ByteBuffer.wrap(tlv)

            // A mismatched tag byte throws IllegalArgumentException. The length read next is
            // discarded and serves only to move the buffer forward.
            require(buffer.get() == TAG_66)
            Tlv.Parser.parseLength(buffer)

            require(buffer.get() == TAG_73)
            Tlv.Parser.parseLength(buffer)

            return SdManagementData(Tlv.Parser(buffer).parse(Tag(0b1000_0000), 4))
        }
    }
}
