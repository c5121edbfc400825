/*
 * Holds one DCIM id, which Moshi reads from the JSON field dcim_id. It crosses a Parcel as a
 * single string, written and read in the same order.
 */
package sony.wena.models.entity.account

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class DcimAssociation(@Json(name = "dcim_id") val dcimId: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dcimId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DcimAssociation> {
        override fun createFromParcel(parcel: Parcel): DcimAssociation {
            // The !! makes a null string fail with an exception rather than build a
            // DcimAssociation without an id.
            return DcimAssociation(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DcimAssociation?> {
            return arrayOfNulls(size)
        }
    }
}
