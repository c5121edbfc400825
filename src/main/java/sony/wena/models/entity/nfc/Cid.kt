/*
 * Represents a 63-byte identifier that is either one of two fixed sentinel patterns or a
 * 63-character alphanumeric string. from maps raw bytes to the matching case. Ascii validates its
 * text at construction, so an invalid instance cannot exist. The sentinel objects parcel as a
 * placeholder int and come back as the singleton, while Ascii parcels its string and re-runs
 * validation when read.
 */
package sony.wena.models.entity.nfc

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import kotlin.text.Charsets
import kotlin.text.Regex
import sony.wena.util.extension.dump

sealed class Cid: Parcelable, Serializable {

    /**
     * Always 63 bytes for every case: the sentinels are fixed lists, and Ascii's validated text
     * encodes to one byte per character.
     */
    abstract val bytes: List<Byte>

    data class Ascii(val value: String) : Cid(), Parcelable {
        init {
            // The error message dumps bytes, which reads value already set by the constructor, so
            // it works inside init.
            if(!value.matches(regex))  throw IllegalArgumentException(bytes.dump())
        }

        // Re-encoded on every read rather than stored.
        override val bytes: List<Byte> get() = value.toByteArray().asList()

        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Ascii> = object : Parcelable.Creator<Ascii> {
                // The string goes back through the constructor, so a parcel holding invalid text
                // throws here.
                override fun createFromParcel(`in`: Parcel) = Ascii(`in`.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<Ascii>(size)
            }
        }
    }

    object NotIssued : Cid(), Parcelable {

        override val bytes: List<Byte> get() = notIssuedBytes

        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Placeholder only; createFromParcel reads it and returns the singleton.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NotIssued> = object : Parcelable.Creator<NotIssued> {
            override fun createFromParcel(parcel: Parcel): NotIssued {
                parcel.readInt()
                return NotIssued
            }

            override fun newArray(size: Int) = arrayOfNulls<NotIssued>(size)
        }
    }

    object System: Cid(), Parcelable {

        override val bytes: List<Byte> get() = systemBytes

        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<System> = object : Parcelable.Creator<System> {
            override fun createFromParcel(parcel: Parcel): System {
                parcel.readInt()
                return System
            }

            override fun newArray(size: Int) = arrayOfNulls<System>(size)
        }
    }

    companion object {
        private const val LENGTH = 63
        /**
         * Anchored, so the whole string must be exactly 63 ASCII letters or digits.
         */
        private val regex = Regex("^[0-9a-zA-Z]{$LENGTH}$")
        private val notIssuedBytes = List(LENGTH) { 0x00.toByte() }
        private val systemBytes = List(LENGTH) { 0xFF.toByte() }

        /**
         * Example: 63 bytes of 0x41 decode to 63 'A' characters and become Ascii. 62 bytes, or a
         * non-sentinel list with any non-alphanumeric byte, fail the regex and throw
         * IllegalArgumentException.
         */
        fun from(value: List<Byte>): Cid {
            return when {
                value == notIssuedBytes -> NotIssued
                value == systemBytes -> System
                else -> Ascii(value.toByteArray().toString(Charsets.UTF_8))
            }
        }
    }
}
