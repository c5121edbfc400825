/*
 * Builds an AppletInfo from one FileControlInformation, tagging it with a position fixed at
 * construction and reading the chip from the use case's device model.
 */
package sony.wena.models.usecase.device.v3

import com.dorvero.wdpsdk.AppletInfo

import sony.wena.models.entity.nfc.FileControlInformation
import sony.wena.util.extension.toHexString

/**
 * FileControlInformationをAppletInfoにマッピングするクラス。
 */
internal class AppletInfoMapper(
    private val index: Int,
    private val useCase: SuicaUseCaseImpl
) : (FileControlInformation) -> AppletInfo {
    override fun invoke(it: FileControlInformation): AppletInfo {
        val propritionaryData = it.proprietaryData
        // The stored index is shifted by one, so index 0 yields 1; the other four fields are hex
        // strings, and the package key version depends on the chip.
        return AppletInfo(
            index + 1,
            propritionaryData.binaryVersion.toHexString(),
            propritionaryData.appletVersion.toHexString(),
            propritionaryData.getPackageKeyVersion(
                useCase.device.productModel.chip
            ).toHexString(),
            propritionaryData.applicationLifeCycleState.toHexString()
        )
    }
}
