/*
 * Wraps a guid string that Moshi can build from JSON through JSON_ADAPTER. It crosses a Parcel as
 * a single string, written and read in the same order.
 */
package sony.wena.models.entity.account

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonAdapter

import sony.wena.util.json.defaultMoshi

class Guid(
    val guid: String
) : Parcelable {

    override fun toString(): String = "guid = $guid"

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(guid)
    }

    companion object {
        val JSON_ADAPTER: JsonAdapter<Guid> = defaultMoshi.adapter(Guid::class.java)

        @JvmField
        val CREATOR = object : Parcelable.Creator<Guid> {
            override fun createFromParcel(parcel: Parcel): Guid {
                return Guid(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Guid?> {
                return arrayOfNulls(size)
            }
        }
    }
}
