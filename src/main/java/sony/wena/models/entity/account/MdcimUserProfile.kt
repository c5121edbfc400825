/*
 * Parcelable profile data whose properties map to JSON keys through @Json.
 */
package sony.wena.models.entity.account

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class MdcimUserProfile(
    @Json(name = "id")
    val id: String,
    @Json(name = "sub")
    val subject: String,
    @Json(name = "verifiedEmail")
    val emailVerified: String,
    val emailVerifiedFlag: Boolean = emailVerified.isNotEmpty(),
    @Json(name = "guid")
    val guid: String,
    @Json(name = "email")
    val email: String,
    @Json(name = "legal_country")
    val legalCountry: String,
    @Json(name = "language")
    val language: String,
    @Json(name = "date_of_birth")
    val dateOfBirth: String,
    @Json(name = "associations")
    val associations: List<Association>,
    @Json(name = "dcim_associations")
    val dcimAssociations: List<DcimAssociation>
) : Parcelable
