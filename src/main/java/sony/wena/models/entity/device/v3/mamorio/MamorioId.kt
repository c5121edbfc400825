package sony.wena.models.entity.device.v3.mamorio

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

/**
 * Value class for the MamorioId of the target device.
 *
 * @property major major of the MamorioId, 2 bytes.
 * @property minor minor of the MamorioId, 2 bytes.
 */
@Parcelize
data class MamorioId(
        @Json(name = "major")
        val major: Int,
        @Json(name = "minor")
        val minor: Int
) : Parcelable
