/*
 * Models BER-style tag-length-value records: a Tlv holds a tag and a non-empty value and derives
 * its encoded bytes, while Parser walks one ByteBuffer in which each call consumes a record and
 * advances the shared position. Composite records are built by concatenating child encodings.
 * Lookups either parse at the current position, test the tag first, or skip whole records until a
 * tag matches.
 */
package sony.wena.models.entity.nfc

import java.nio.ByteBuffer
import sony.wena.util.extension.skip

interface Tlv {
    val tag: Tag

    val value: List<Byte>

    /**
     * The encoding is the tag bytes, then the prefix from lengthBytes, then the value; nothing is
     * cached, so each access rebuilds the list.
     */
    val bytes: List<Byte>
        get() = tag.value + lengthBytes + value

    val length: Int
        get() = value.size

    val lengthBytes: List<Byte>
        get() =
            when {
                // Short form: lengths up to 127 take one byte, e.g. 5 becomes 0x05.
                length < 0x80   -> listOf(length.toByte())
                // Lengths from 128 to 254 take 0x81 plus one byte, e.g. 200 becomes 0x81 0xC8.
                length < 0xff   -> listOf(0x81.toByte(), length.toByte())
                // Otherwise two big-endian bytes follow 0x82, e.g. 300 becomes 0x82 0x01 0x2C.
                length < 0xffff -> listOf(0x82.toByte(), (length shr 8 and 0xff).toByte(), (length and 0xff).toByte())
                else            -> throw UnsupportedOperationException("length too long:$length")
            }

    companion object {
        /**
         * Null children are dropped and the rest concatenated as the value, so passing only nulls
         * gives an empty value that Data rejects.
         */
        fun of(tag: Tag, vararg value: Tlv?): Tlv = of(tag, value.filterNotNull().flatMap { it.bytes })

        fun of(tag: Tag, value: List<Byte>): Tlv = Data(tag, value)

        fun parse(bytes: List<Byte>): Tlv = Parser(bytes).parse()

        fun parse(bytes: ByteArray): Tlv = Parser(bytes).parse()
    }

    private class Data(override val tag: Tag, override val value: List<Byte>) : Tlv {
        init {
            // Zero-length values are refused, so parsing a record whose length byte is 0x00 throws
            // IllegalArgumentException.
            require(value.isNotEmpty())
        }

        constructor(tag: Tag, value: ByteArray) : this(tag, value.asList())

        constructor(tag: Tag, value: ByteArray, offset: Int, size: Int)
                : this(tag, value.asList(), offset, size)

        constructor(tag: Tag, values: List<Byte>, offset: Int, size: Int)
                : this(tag, values.subList(offset, size))
    }

    class Parser(private val buffer: ByteBuffer) {
        constructor(tlv: List<Byte>) : this(tlv.toByteArray())
        constructor(tlv: ByteArray) : this(ByteBuffer.wrap(tlv))

        /**
         * Reads tag, length and exactly that many value bytes; a length beyond the remaining
         * buffer makes ByteBuffer.get throw BufferUnderflowException.
         */
        fun parse() : Tlv {
            val tag = Tag.parse(buffer)
            val length = parseLength()
            return Data(tag, ByteArray(length).also { buffer.get(it) }.asList())
        }

        fun parse(expectedTag : Tag, expectedLength:Int? = null) : Tlv{
            val tag = expectedTag.parse(buffer)
            val length = parseLength()

            expectedLength?.let{
                // A mismatch throws before any value bytes are read, leaving the position just
                // after the length prefix.
                require(it == length)
            }
            return Data(tag, ByteArray(length).also { buffer.get(it) }.asList())
        }

        fun parseIf(tag : Tag, expectedLength: Int? = null) : Tlv?{
            return if(tag.startsWith(buffer)) parse(tag, expectedLength) else null
        }

        fun seekAndParse(tag : Tag, expectedLength: Int? = null) : Tlv = seek(tag).run{ parse(tag, expectedLength) }

        private fun parseLength(): Int {
            return parseLength(buffer)
        }

        /**
         * Returns the total encoded size of all records skipped before the tag matched;
         * seekAndParse discards it.
         */
        fun seek(tag : Tag) : Int{
            var length = 0
            while(!tag.startsWith(buffer)){
                val tlvLength = skipTlv()
                length += tlvLength
            }
            return length
        }

        fun skipTlv() : Int{
            val start = buffer.position()
            val tagLength = Tag.parse(buffer).length
            val valueLength = parseLength()
            buffer.skip(valueLength)
            // Measured from buffer positions rather than summed, so it covers tag, prefix and
            // value, e.g. a one-byte tag with 0x81 0xC8 gives 1 + 2 + 200 = 203.
            val totalLength = buffer.position() - start
            return totalLength
        }

        companion object {
            fun parseLength(buffer: ByteBuffer): Int {
                // Going through toUByte keeps bytes above 0x7f positive, so 0x81 compares as 129
                // instead of -127.
                val length1 = buffer.get().toInt().toUByte().toInt()
                val length = when {
                    length1 < 0x80 -> length1
                    // 0x81 / 0x82: the low nibble gives the number of following big-endian length bytes
                    length1 in 0x81..0x82 ->
                        (1..(length1 and 0xf))
                            .map { buffer.get().toInt().toUByte().toInt() }
                            .reduce { acc, value -> (acc shl 8) or value }
                    else            -> throw IllegalStateException("Unknown length:$length1")
                }
                return length
            }
        }
    }
}
