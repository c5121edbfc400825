/*
 * Wraps a TLV whose value holds an AID entry followed by a proprietary-data block, and splits it
 * into those two typed fields on construction. Every parse overload funnels into the ByteBuffer
 * one, which reads the outer tag from the buffer's current position. mock builds the same nesting,
 * so the constructor parses its result back.
 */
package sony.wena.models.entity.nfc

import java.nio.ByteBuffer

class FileControlInformation(
    tlv: Tlv
) : Tlv by tlv {
    val aid: Aid
    val proprietaryData: ProprietaryData

    init {
        // The AID entry and the proprietary data are read one after another from the same buffer
        val buf = ByteBuffer.wrap(value.toByteArray())
        aid = Aid.valueOf(
            Tlv.Parser(buf)
                .parse(Tag(0b1000_0100)).value
        )
        proprietaryData = ProprietaryData.parse(buf)
    }

    companion object {
        /**
         * Outer tag that parse expects and that mock writes around the two entries.
         */
        private val tag = Tag(0b0110_1111)

        fun mock(
            aid: Aid,
            proprietaryData: ProprietaryData = ProprietaryData.mock()
        ): FileControlInformation {
            return FileControlInformation(
                Tlv.of(
                    tag,
                    Tlv.of(Tag(0b1000_0100), aid.value),
                    proprietaryData
                )
            )
        }

        fun parse(tlv: List<Byte>): FileControlInformation {
            return parse(tlv.toByteArray())
        }

        fun parse(tlv: ByteArray): FileControlInformation {
            val buffer = ByteBuffer.wrap(tlv)
            return parse(buffer)
        }

        fun parse(buf: ByteBuffer): FileControlInformation {
            return FileControlInformation(Tlv.Parser(buf).parse(tag))
        }
    }

}
