/*
 * Maps a DeviceVersion to a DeviceInfo by combining it with the SdManagementData given at
 * construction and the target region of the use case's device.
 */
package sony.wena.models.usecase.device.v3

import com.dorvero.wdpsdk.DeviceInfo

import sony.wena.models.entity.device.DeviceVersion
import sony.wena.models.entity.nfc.SdManagementData
import sony.wena.util.extension.base64UrlEncode
import sony.wena.util.extension.toHexString

/**
 * デバイス情報にマッピングする
 */
internal class DeviceInfoMapper(
    private val useCase: SuicaUseCaseImpl,
    private val sdManagementData: SdManagementData
) : (DeviceVersion) -> DeviceInfo {
    override fun invoke(deviceVersion: DeviceVersion): DeviceInfo {
        // The country code comes from getCountryCode3 of the target region, the chip destination
        // id is hex-encoded, and the version name is Base64 URL encoded.
        return DeviceInfo(
            useCase.device.productModel.targetRegion.countryCode3,
            sdManagementData.chipDestinationId.toHexString(),
            deviceVersion.name.base64UrlEncode()
        )
    }
}
