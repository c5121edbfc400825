/*
 * Models a third-generation device version made of a major number, a minor number and an uppercase
 * region code. It is parsed from a string or bytes, ordered against other versions of the same
 * region, and carried through Android parcels or the Moshi JSON adapter.
 */
package sony.wena.models.entity.device.v3

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonAdapter

import kotlin.text.Regex

import sony.wena.models.entity.device.DeviceVersion
import sony.wena.models.entity.device.Generation
import sony.wena.util.json.defaultMoshi

data class ThirdDeviceVersion(
    val major: Int,
    val minor: Int,
    val region: String
) : DeviceVersion, Parcelable {

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<ThirdDeviceVersion> =
            object : Parcelable.Creator<ThirdDeviceVersion> {
                override fun createFromParcel(parcel: Parcel): ThirdDeviceVersion {
                    // Reads fields in the same order writeToParcel writes them: major, minor, then
                    // region.
                    return ThirdDeviceVersion(
                        major = parcel.readInt(),
                        minor = parcel.readInt(),
                        region = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<ThirdDeviceVersion?> {
                    return arrayOfNulls(size)
                }
            }
        /**
         * The whole string must be digits, a dot, digits, then one or more uppercase letters.
         */
        private val regex = Regex("^([0-9]+)\\.([0-9]+)([A-Z]+)$")
        fun from(data: ByteArray): ThirdDeviceVersion {
            return from(DeviceVersion.toVersionString(data))
        }
        fun from(string: String): ThirdDeviceVersion {
            // A string that doesn't match throws through the null assertion. For "1.5AB", group 0
            // is the full match and is skipped, giving major 1, minor 5 and region "AB".
            return regex.matchEntire(string)!!.let {
                val (_, major, minor, region) = it.groupValues
                ThirdDeviceVersion(major.toInt(), minor.toInt(), region)
            }
        }
        val JSON_ADAPTER = defaultMoshi.adapter(ThirdDeviceVersion::class.java)!!
    }

    override val name: String
    override val generation: Generation

    /**
     * The minor number is padded to two digits, so major 1, minor 5, region "AB" gives the name
     * "1.05AB".
     */
    init {
        var n = ""
        n += "%d".format(this.major)
        n += ".%02d".format(this.minor)
        n += this.region
        name = n
        generation = Generation.Third
    }

    override fun isNotBootloaderLatest(latest: DeviceVersion): Boolean {
        // For this generation this always reports false, whatever the other version is.
        return false
    }

    override fun isNotFirmwareLatest(latest: DeviceVersion): Boolean {
        return this.isNotLatest(latest)
    }

    override fun compareTo(other: DeviceVersion): Int {
        // Throws for any other version type, or for a different region.
        val otherV3 = other as? ThirdDeviceVersion ?: throw IllegalArgumentException(
            "Version is not for Third. ${other}"
        )

        if (region != otherV3.region) throw IllegalArgumentException("Region mismatch. ${region} != ${otherV3.region}")

        // Returns the major difference, or the minor difference when the majors are equal; 2.03
        // against 2.10 gives -7.
        return (major - otherV3.major).takeIf { it != 0 } ?: (minor - otherV3.minor)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this@ThirdDeviceVersion.major)
        dest.writeInt(this@ThirdDeviceVersion.minor)
        dest.writeString(this@ThirdDeviceVersion.region)
    }
}
