/*
 * Describes a place read from JSON, with a key, a localized name, a country region and an
 * administrative-area region, and flattens it into a Parcel field by field. writeToParcel and
 * CREATOR must keep the same sequence: key and name, then the country's id and name, then the
 * area's id and name. getName joins the three localized names into one display string.
 */
package sony.wena.models.entity.device.v3.weather

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Location(
    @Json(name = "Key") val locationKey: String,
    @Json(name = "LocalizedName") val localizedName: String,
    @Json(name = "Country") val country: Region,
    @Json(name = "AdministrativeArea") val administrativeArea: Region
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(locationKey)
        dest.writeString(localizedName)
        country.writeToParcel(dest, flags)
        administrativeArea.writeToParcel(dest, flags)
    }

    data class Region(
        @Json(name = "ID") val id: String,
        @Json(name = "LocalizedName") val localizedName: String
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(localizedName)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Region> {
                // Both strings are asserted non-null, so a Parcel holding null at either position
                // throws NullPointerException.
                override fun createFromParcel(source: Parcel): Region = Region(
                    source.readString()!!,
                    source.readString()!!
                )

                override fun newArray(size: Int): Array<Region?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Joins the place, area and country names with a comma and a space, so the names X, Y and Z
     * give "X, Y, Z".
     */
    fun getName(): String = "$localizedName, "+
            "${administrativeArea.localizedName}, " +
            country.localizedName

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Location> {
            // Reads the country before the administrative area, mirroring writeToParcel, and since
            // both are Region records, reading them in the other order would swap them without any
            // error.
            override fun createFromParcel(source: Parcel): Location = Location(
                source.readString()!!,
                source.readString()!!,
                Region.CREATOR.createFromParcel(source),
                Region.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
        }
    }
}
