/*
 * Extracts settings from a response whose outer 0x66 record wraps a 0x73 record holding a 16-byte
 * 0x83 entry. That entry is exposed as this object's own Tlv by delegation, and the init block
 * slices fixed fields out of its value.
 */
package sony.wena.models.entity.nfc

import java.nio.ByteBuffer
import sony.wena.util.extension.dump
import sony.wena.util.extension.skip

class TsmConfiguration private constructor(tlv : Tlv) : Tlv by tlv {

    companion object {
        private const val TAG_66 : Byte = 0x66
        private const val TAG_73 : Byte = 0x73.toByte()

        fun parse(tlv: List<Byte>) = parse(tlv.toByteArray())

        fun parse(tlv: ByteArray): TsmConfiguration {
            val buffer = ByteBuffer.wrap(tlv)
            // skip the enclosing 0x66 and 0x73 headers, then look for the 0x83 entry
            require(buffer.get() == TAG_66)
            // The length is read only to step past the header; the nested records are then scanned
            // in place.
            Tlv.Parser.parseLength(buffer)

            require(buffer.get() == TAG_73)
            Tlv.Parser.parseLength(buffer)
            return TsmConfiguration(Tlv.Parser(buffer).seekAndParse(Tag(0x83), 16))
        }
    }

    val idOfObtainingPartOfSeId = ByteArray(2)
    val chipVendorId = ByteArray(2)
    val keyVersion : Byte

    init {
        val buffer = ByteBuffer.wrap(value.toByteArray())

        // Fixed layout: bytes 0–1 skipped, 2–3 id, 4 skipped, 5–6 vendor id, 7 key version, and
        // the remaining bytes go unread.
        buffer.skip(2)
        buffer.get(idOfObtainingPartOfSeId)
        buffer.skip(1)
        buffer.get(chipVendorId)
        keyVersion = buffer.get()
    }

    override fun toString() =
            "TsmConfiguration(idOfObtainingPartOfSeId=${idOfObtainingPartOfSeId.dump()}, " +
            "chipVendorId=${chipVendorId.dump()}, " +
            "keyVersion=$keyVersion)"
}
