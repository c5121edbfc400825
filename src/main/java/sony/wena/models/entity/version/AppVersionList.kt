/*
 * Parcelable Moshi JSON model holding nullable dev and prod lists of AppVersion.
 */
package sony.wena.models.entity.version

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppVersionList(
    @Json(name = "dev") val dev: List<AppVersion>?,
    @Json(name = "prod") val prod: List<AppVersion>?
) : Parcelable
