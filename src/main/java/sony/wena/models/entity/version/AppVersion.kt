/*
 * Parcelable Moshi JSON model: a version name with nullable android and ios integers.
 */
package sony.wena.models.entity.version

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppVersion(
    @Json(name = "name") val name: String?,
    @Json(name = "android") val android: Int?,
    @Json(name = "ios") val ios: Int?
) : Parcelable
