/*
 * Holds a user's kana surname and given name, date of birth, gender, eleven-digit mobile number
 * and email, and rejects at construction any name or number that fails the companion's patterns.
 * It converts to and from the SDK's UserInfo, mapping gender to the codes "0" and "1". It parcels
 * itself field by field in the same order that CREATOR reads the fields back.
 */
package sony.wena.models.entity.nfc

import android.os.Parcel
import android.os.Parcelable

import com.dorvero.wdpsdk.UserInfo

import sony.wena.models.entity.Gender
import sony.wena.models.entity.calendar.Datestamp

data class SuicaUserProfile(
    val lastName: String,
    val firstName: String,
    val dateOfBirth: Datestamp,
    val gender: Gender,
    val mobilePhoneNumber: String,
    val email: String,
) : Parcelable {
    /**
     * Runs on every construction path, including unparceling and the UserInfo constructor, so
     * invalid data throws IllegalArgumentException there too.
     */
    init {
        require(nameRegex matches lastName) { "$lastName" }
        require(nameRegex matches firstName) { "$firstName" }
        require(mobilePhoneNumberRegex matches mobilePhoneNumber) { "$mobilePhoneNumber" }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<SuicaUserProfile> = object : Parcelable.Creator<SuicaUserProfile> {

            override fun createFromParcel(parcel: Parcel): SuicaUserProfile {
                // Reads must follow writeToParcel's order exactly; a null string here throws
                // rather than building a partial profile.
                return SuicaUserProfile(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Datestamp.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable(SuicaUserProfile::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<SuicaUserProfile?> {
                return arrayOfNulls(size)
            }
        }

        val nameRange = 1..10
        /**
         * Accepts one to ten characters drawn from two katakana ranges, so an empty or
         * eleven-character name fails.
         */
        val nameRegex = Regex("^[${'ァ'}-${'ヶ'}${'・'}-${'ヾ'}]{${nameRange.first},${nameRange.last}}$")
        /**
         * Requires exactly eleven digits, with no hyphens or plus sign.
         */
        val mobilePhoneNumberRegex = Regex("^[0-9]{11}$")
    }

    /**
     * Any null UserInfo field throws, and a gender code other than "0" or "1" throws
     * IllegalStateException via error.
     */
    @Suppress("unused")
    constructor(userInfo: UserInfo) : this(
        lastName = userInfo.lastNameKana!!,
        firstName = userInfo.firstNameKana!!,
        dateOfBirth = Datestamp.parse(userInfo.birthday!!),
        gender = when(userInfo.gender) {
            "0" -> Gender.Male
            "1" -> Gender.Female
            else -> error("Unknown gender: ${userInfo.gender}")
        },
        mobilePhoneNumber = userInfo.mobilePhoneNumber!!,
        email = userInfo.mailAddress!!,
    )

    fun toUserInfo(): UserInfo {
        val gender = when(gender) {
            Gender.Male -> "0"
            Gender.Female -> "1"
        }
        return UserInfo(
            lastName,
            firstName,
            dateOfBirth.formatYmd(),
            gender,
            mobilePhoneNumber,
            email,
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(lastName)
        out.writeString(firstName)
        dateOfBirth.writeToParcel(out, flags)
        out.writeParcelable(gender, flags)
        out.writeString(mobilePhoneNumber)
        out.writeString(email)
    }
}
