/*
 * Builds an AppletInstanceInfo for one applet by combining the Aid given at construction with
 * version data read from a FileControlInformation.
 */
package sony.wena.models.usecase.device.v3

import com.dorvero.wdpsdk.AppletInstanceInfo

import sony.wena.models.entity.nfc.Aid
import sony.wena.models.entity.nfc.FileControlInformation
import sony.wena.util.extension.toHexString

/**
 * AppletInstanceInfoにマッピングするクラス。
 */
internal class AppletInstanceInfoMapper(
    private val aid: Aid,
    private val useCase: SuicaUseCaseImpl
) : (FileControlInformation) -> AppletInstanceInfo {
    override fun invoke(it: FileControlInformation): AppletInstanceInfo {
        val proprietaryData = it.proprietaryData
        // All four fields are hex strings; unlike AppletInfoMapper there is no index or lifecycle
        // state, and the package key version is chosen by the device chip from the use case.
        return AppletInstanceInfo(
            aid.bytes.toHexString(),
            proprietaryData.binaryVersion.toHexString(),
            proprietaryData.appletVersion.toHexString(),
            proprietaryData.getPackageKeyVersion(useCase.device.productModel.chip).toHexString()
        )
    }
}
