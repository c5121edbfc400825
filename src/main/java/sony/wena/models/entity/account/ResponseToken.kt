/*
 * Holds the token response read from JSON through Moshi (access, refresh and id tokens, their
 * lifetimes and a password) and makes it Parcelable. writeToParcel and createFromParcel must list
 * the fields in the same order with matching read and write types, because a Parcel keeps no field
 * names.
 */
package sony.wena.models.entity.account

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ResponseToken(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "token_type") val tokenType: String,
    @Json(name = "expires_in") val expiresIn: Long,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "refresh_token_expires_in") val refreshTokenExpiresIn: Long,
    @Json(name = "id_token") val idToken: String,
    @Json(name = "password") val password: String
): Parcelable {
    companion object CREATOR : Parcelable.Creator<ResponseToken> {
        override fun createFromParcel(parcel: Parcel): ResponseToken {
            // Reads strings and longs in the exact order they are written below. A new field must
            // go at the same position in both places, or every later value shifts.
            return ResponseToken(
                accessToken = parcel.readString()!!,
                tokenType = parcel.readString()!!,
                expiresIn = parcel.readLong(),
                refreshToken = parcel.readString()!!,
                refreshTokenExpiresIn = parcel.readLong(),
                idToken = parcel.readString()!!,
                password = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ResponseToken?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(accessToken)
            writeString(tokenType)
            writeLong(expiresIn)
            writeString(refreshToken)
            writeLong(refreshTokenExpiresIn)
            writeString(idToken)
            writeString(password)
        }
    }
}
