/*
 * Wraps one token string as an AccessToken that crosses an Android Parcel as that single string,
 * written and read back in the same position.
 */
package sony.wena.models.entity.account

import android.os.Parcel
import android.os.Parcelable

class AccessToken(override val value: String) : Token, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccessToken> {
        override fun createFromParcel(parcel: Parcel): AccessToken {
            // The !! turns a null string in the parcel into an exception instead of a token
            // holding null.
            return AccessToken(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AccessToken?> {
            return arrayOfNulls(size)
        }
    }
}
