/*
 * Models NFC application identifiers as a closed set of byte sequences. Fixed AIDs are singleton
 * objects, and System builds a family of them by appending one byte to a shared 15-byte prefix.
 * Every instance holds its bytes in value. The companion's valueOf turns raw bytes or a hex string
 * back into an instance by scanning all. Parcelling keeps identity: the singletons write a
 * placeholder int and come back as the same object, while System writes only its number and is
 * rebuilt through its constructor, so its range check runs again.
 */
package sony.wena.models.entity.nfc

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import sony.wena.util.extension.byteArrayFromHexString
import sony.wena.util.extension.byteListFromHexString
import sony.wena.util.extension.dump

/**
 * Aid does not override equals, so the singletons compare by reference and System compares by
 * number; no comparison looks at value.
 */
sealed class Aid(val value: List<Byte>) : Parcelable, Serializable {
    /**
     * Computed once from value at construction. For example, it is 16 for ManagementSystem: the
     * 15-byte prefix plus one byte.
     */
    val length = value.size
    /**
     * Builds a new array on every read, so callers may modify it without touching value.
     */
    val bytes: ByteArray get() = value.toByteArray()

    /**
     * Each Int keeps only its low eight bits, so 0xA0 becomes the signed byte -96.
     */
    constructor(vararg values: Int) : this(values.map { it.toByte() })
    /**
     * Appends one byte to a prefix. ManagementSystem, Common and System all use it with systemAid,
     * so they differ only in their last byte.
     */
    constructor(values: List<Byte>, value: Byte) : this(values + value)

    /**
     * True only when the hex string parses to exactly these bytes. A null argument gives null on
     * the right side and therefore false.
     */
    fun equalsString(aid: String?) = this.value == aid?.byteListFromHexString()

    companion object {
        // Every known AID: the object subclasses plus one System per service system number
        val all: List<Aid> by lazy {
            // Laziness matters here: serviceSystem is declared further down, so an eager
            // initializer would run before it is assigned. System is expanded into its 14
            // instances, and every other subclass is an object whose singleton is taken.
            Aid::class.sealedSubclasses.flatMap {
                when (it) {
                    System::class -> serviceSystem
                    else -> listOf(it.objectInstance!!)
                }
            }
        }
        // Shared 15-byte prefix; the final byte appended to it decides which system AID an
        // instance is.
        private val systemAid = listOf(0xA0, 0x00, 0x00, 0x06, 0x80, 0x02, 0x00, 0x00, 0x00, 0x03, 0x00, 0x00, 0x00, 0x00, 0x00).map { it.toByte() }
        // Valid System numbers, 1 through 14.
        private val serviceSystemRange = 1..0x0E
        // System(n) ends in n + 1, so these end in 2 through 15, leaving 0 to ManagementSystem and
        // 1 to Common; every system AID is 16 bytes.
        val serviceSystem: List<Aid> = serviceSystemRange.map { System(it) }

        fun valueOf(string: String): Aid = valueOf(string.byteArrayFromHexString())
        fun valueOf(byteArray: ByteArray): Aid = valueOf(byteArray.asList())
        // Linear search over all, where the first match wins. Bytes matching no known AID,
        // including an empty list, throw IllegalArgumentException carrying their dump.
        fun valueOf(byteList: List<Byte>): Aid = all.firstOrNull { it.value == byteList } ?: throw IllegalArgumentException(byteList.dump())
    }

    /**
     * Example: System(3) has value systemAid plus the byte 4. As a data class, its equals and
     * hashCode use number only.
     */
    data class System(val number: Int) : Aid(systemAid, number.inc().toByte()), Parcelable {
        init {
            // Rejects 0 and anything above 14 with IllegalArgumentException, including numbers
            // read back from a Parcel.
            require(serviceSystemRange.contains(number))
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only the number is written; value is rebuilt from it by the constructor on the
            // reading side.
            out.writeInt(number)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<System> = object : Parcelable.Creator<System> {
                override fun createFromParcel(input: Parcel) = System(input.readInt())
                override fun newArray(size: Int) = arrayOfNulls<System>(size)
            }
        }
    }

    object ManagementSystem : Aid(systemAid, 0) {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The singleton has no state, so this int is only a placeholder that createFromParcel
            // consumes.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ManagementSystem> = object : Parcelable.Creator<ManagementSystem> {
            override fun createFromParcel(parcel: Parcel): ManagementSystem {
                // Reads past the placeholder and returns the existing singleton rather than a new
                // instance.
                parcel.readInt()
                return ManagementSystem
            }

            override fun newArray(size: Int) = arrayOfNulls<ManagementSystem>(size)
        }
    }

    object Common : Aid(systemAid, 1) {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Common> = object : Parcelable.Creator<Common> {
            override fun createFromParcel(parcel: Parcel): Common {
                parcel.readInt()
                return Common
            }

            override fun newArray(size: Int) = arrayOfNulls<Common>(size)
        }
    }

    /**
     * Crs, Isd, Amsd, Clsd and FnSsd follow the same placeholder parcelling as ManagementSystem,
     * but their values are fixed lists not built from systemAid.
     */
    object Crs : Aid(0xA0, 0x00, 0x00, 0x01, 0x51, 0x43, 0x52, 0x53, 0x00) {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Crs> = object : Parcelable.Creator<Crs> {
            override fun createFromParcel(parcel: Parcel): Crs {
                parcel.readInt()
                return Crs
            }

            override fun newArray(size: Int) = arrayOfNulls<Crs>(size)
        }
    }

    object Isd : Aid(0xA0, 0x00, 0x00, 0x01, 0x51, 0x00, 0x00, 0x00) {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Isd> = object : Parcelable.Creator<Isd> {
            override fun createFromParcel(parcel: Parcel): Isd {
                parcel.readInt()
                return Isd
            }

            override fun newArray(size: Int) = arrayOfNulls<Isd>(size)
        }
    }

    /**
     * Amsd, Clsd and FnSsd are 16 bytes long like the system AIDs, but their ninth byte differs
     * from systemAid, so valueOf never confuses them.
     */
    object Amsd : Aid(0xA0, 0x00, 0x00, 0x06, 0x80, 0x02, 0x00, 0x00, 0x7F, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00) {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Amsd> = object : Parcelable.Creator<Amsd> {
            override fun createFromParcel(parcel: Parcel): Amsd {
                parcel.readInt()
                return Amsd
            }

            override fun newArray(size: Int) = arrayOfNulls<Amsd>(size)
        }
    }

    object Clsd : Aid(0xA0, 0x00, 0x00, 0x06, 0x80, 0x02, 0x00, 0x00, 0x7F, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00) {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Clsd> = object : Parcelable.Creator<Clsd> {
            override fun createFromParcel(parcel: Parcel): Clsd {
                parcel.readInt()
                return Clsd
            }

            override fun newArray(size: Int) = arrayOfNulls<Clsd>(size)
        }
    }

    object FnSsd : Aid(0xA0, 0x00, 0x00, 0x06, 0x80, 0x02, 0x00, 0x00, 0x7F, 0x00, 0x00, 0x00, 0x00, 0x01, 0x00, 0x00) {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FnSsd> = object : Parcelable.Creator<FnSsd> {
            override fun createFromParcel(parcel: Parcel): FnSsd {
                parcel.readInt()
                return FnSsd
            }

            override fun newArray(size: Int) = arrayOfNulls<FnSsd>(size)
        }
    }
}
