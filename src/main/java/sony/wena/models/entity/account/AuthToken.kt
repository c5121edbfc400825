/*
 * Groups the id, access and refresh tokens with a password and two lifetimes in seconds, each
 * counted from its own saved date. isExpireWithin turns the lifetimes into deadlines and lets
 * isExpired choose among three states: access still valid, only refresh valid, or both past. The
 * parcel code flattens every field in one fixed order that CREATOR reads back. JSON_ADAPTER maps
 * the class through the shared Moshi instance.
 */
package sony.wena.models.entity.account

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonAdapter

import java.util.Date

import sony.wena.models.usecase.exception.WenaServiceException
import sony.wena.util.json.defaultMoshi

/**
 * Both save times default to the moment of construction, so a new token counts its lifetimes from
 * then.
 */
class AuthToken(
    val idToken: IdToken,
    val accessToken: AccessToken,
    val refreshToken: String,
    val password: String,
    private val expiresIn: Long,
    private val refreshTokenExpiresIn: Long,
    private val oldExpiresSaveTime: Date = Date(),
    private val oldRefreshSaveTime: Date = Date()
) : Parcelable {

    /**
     * For example, a save time of 1,000,000 ms and expiresIn 3600 give an access deadline of
     * 4,600,000 ms. Before that the result is false, after it true while the refresh deadline is
     * still ahead.
     */
    fun isExpireWithin(): Boolean = isExpired(
        oldExpiresSaveTime = Date(oldExpiresSaveTime.time + expiresIn * 1000L),
        oldRefreshSaveTime = Date(oldRefreshSaveTime.time + refreshTokenExpiresIn * 1000L)
    )

    // Throws NotLoggedIn once the refresh token has expired as well.
    private fun isExpired(
        oldExpiresSaveTime: Date,
        oldRefreshSaveTime: Date = Date()
    ): Boolean = if (Date() < oldExpiresSaveTime) {
        false
    } else if (Date() < oldRefreshSaveTime) {
        true
    } else {
        throw WenaServiceException.NotLoggedIn()
    }

    override fun toString(): String {
        return (
                "AuthToken(" +
                        "idToken=" + idToken +
                        ", accessToken=" + accessToken +
                        ", refreshToken='" + refreshToken + '\''.toString() +
                        ", refreshTokenExpiresIn=" + refreshTokenExpiresIn +
                        ", oldCurrent=" + oldRefreshSaveTime +
                        ')'.toString()
                )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel carries no field names, so this write order must match the argument order in
     * createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        idToken.writeToParcel(parcel, flags)
        accessToken.writeToParcel(parcel, flags)
        parcel.writeString(refreshToken)
        parcel.writeString(password)
        expiresIn.let { parcel.writeLong(it) }
        refreshTokenExpiresIn.let { parcel.writeLong(it) }
        // Dates go through Java serialization here and are cast back to Date when read.
        oldExpiresSaveTime.let { parcel.writeSerializable(it) }
        oldRefreshSaveTime.let { parcel.writeSerializable(it) }
    }

    companion object {
        val JSON_ADAPTER: JsonAdapter<AuthToken> = defaultMoshi.adapter(AuthToken::class.java)

        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthToken> {
            // Each nested token is read by its own creator, which takes exactly the data its
            // writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel) = AuthToken(
                IdToken.CREATOR.createFromParcel(parcel),
                AccessToken.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date
            )

            override fun newArray(size: Int) = arrayOfNulls<AuthToken>(size)
        }
    }
}
