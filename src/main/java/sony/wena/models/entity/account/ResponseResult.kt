/*
 * Carries a code and a message string read from JSON through Moshi and passes them between Android
 * components as a Parcelable. The creator rebuilds an instance by reading the strings back in the
 * same order that writeToParcel wrote them.
 */
package sony.wena.models.entity.account

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ResponseResult(
    @Json(name = "code") val code: String,
    @Json(name = "message") val message: String
): Parcelable {
    companion object CREATOR : Parcelable.Creator<ResponseResult> {
        override fun createFromParcel(parcel: Parcel): ResponseResult {
            // The !! throws if either string was written as null.
            return ResponseResult(
                code = parcel.readString()!!,
                message = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ResponseResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(code)
            writeString(message)
        }
    }
}
