/*
 * Holds WNW_21A-specific data, a single osaifuLinkIdm number, mapped from JSON by Moshi and
 * parcelable through Parcelize.
 */
package sony.wena.models.entity.device.v3

import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import sony.wena.models.entity.device.DeviceSpecificInfo
import sony.wena.models.entity.device.ProductModel

@Parcelize
data class Wnw21ADeviceSpecificInfo(
        @Json(name = "osaifuLinkIdm") val osaifuLinkIdm: Long
) : DeviceSpecificInfo {
    override val productModel: ProductModel
        get() = ProductModel.WNW_21A
}
