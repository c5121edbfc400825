/*
 * Holds one client id, which Moshi reads from the JSON field client_id. It crosses a Parcel as a
 * single string, written and read in the same order.
 */
package sony.wena.models.entity.account

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class Association(@Json(name = "client_id") val clientId: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Association> {
        override fun createFromParcel(parcel: Parcel): Association {
            // The !! makes a null string fail with an exception rather than build an Association
            // without an id.
            return Association(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Association?> {
            return arrayOfNulls(size)
        }
    }
}
