/*
 * Represents one tag of the TLV encoding as its raw bytes, and construction checks that the bytes
 * form exactly one well-formed tag. The companion parse reads a tag of unknown length from a
 * buffer. The instance parse and startsWith instead check a buffer against this known tag. The
 * with methods pair the tag with a value to build a Tlv.
 */
package sony.wena.models.entity.nfc

import android.os.Parcel
import android.os.Parcelable

import java.nio.ByteBuffer

import okhttp3.internal.and

import sony.wena.util.extension.dump
import sony.wena.util.extension.toHexString

/**
 * Tag is a Tag in Tag Length Value Format(TLV Format).
 */
class Tag private constructor(val value: List<Byte>) : Parcelable {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<Tag> = object : Parcelable.Creator<Tag> {

            override fun createFromParcel(parcel: Parcel): Tag {
                val size = parcel.readInt()
                val tag = List(size) { parcel.readByte() }
                return Tag(tag)
            }

            override fun newArray(size: Int): Array<Tag?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * parse range is [postion,limit)
         */
        fun parse(buf: ByteBuffer): Tag {
            return Tag(parseToByteArray(buf))
        }

        /**
         * parse range is [postion,limit)
         */
        private fun parseToByteArray(buf: ByteBuffer): ByteArray {
            // low five bits all set: the tag continues in the following bytes
            val tag = buf.get()
            // For example, 0x5A has low bits 0x1A, so it is a one-byte tag, while 0x9F has low
            // bits 0x1F and continues.
            if (tag and 0x1F != 0x1F)
                return byteArrayOf(tag)
            // read tag-bytes (max 32)
            val temporary = ByteBuffer.allocate(32)
            temporary.put(tag)
            // Each following byte is kept, and reading stops after the first byte whose bit 0x80
            // is clear, so 9F 02 yields a two-byte tag. Running out of input throws
            // BufferUnderflowException, and more than 32 bytes throws BufferOverflowException.
            while (true) {
                val b = buf.get()
                temporary.put(b)
                if ((b and 0x80) == 0x80) {
                    continue
                } else {
                    val tmp = temporary.array()
                    // Trims the 32-byte backing array to the bytes actually written.
                    return tmp.copyOf(temporary.position())
                }
            }
        }
    }


    val length = value.size
    val isSingle = length == 1
    val bytes: ByteArray get() = value.toByteArray()
    init {
        require()
    }

    /**
     * Each argument must fit in an unsigned byte, as in Tag(0x9F, 0x02).
     */
    constructor(vararg value: Int) : this(value.map {
        require(it in 0x00..0xFF)
        it.toByte()
    })

    @Suppress("unused")
    private constructor(value: ByteArray) : this(value.asList())

    /**
     * Re-parses the bytes and requires that nothing is left over, so an empty value, a truncated
     * multi-byte tag or trailing bytes all throw.
     */
    private fun require() {
        require(bytes.isNotEmpty())

        val buf = ByteBuffer.wrap(bytes)
        parseToByteArray(buf)
        require(!buf.hasRemaining()) { "value:${bytes.toHexString(",")}"}
    }

    /**
     * Consumes exactly length bytes from buf, advancing its position, and throws if they differ
     * from this tag.
     */
    fun parse(buf: ByteBuffer): Tag {
        val read = ByteArray(length)
        buf.get(read)
        val tmp = Tag(read)
        require(this == tmp) { "$this != $tmp buf:${buf.array().toHexString(",")}"}
        return tmp
    }

    fun startsWith(buf: ByteBuffer): Boolean {
        // The slice has its own position, so the caller's buffer is not advanced.
        val tmp = buf.slice()
        if (tmp.remaining() < length) {
            return false
        }
        bytes.forEach{b ->
            if (tmp.get() != b) {
                return false
            }
        }
        return true
    }

    fun with(value: List<Byte>): Tlv = Tlv.of(this, value)
    fun with(vararg value: Tlv): Tlv = Tlv.of(this, *value)


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(value.size)
        value.forEach{
            out.writeByte(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Tag

        if (length != other.length) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "Tag=${value.dump()}"
    }
}
