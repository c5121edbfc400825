/*
 * Turns a FileControlInformation into a source of the punching state by delegating to the use
 * case's seapi, passing proprietaryData.idm and the class-level SuicaUseCaseImpl.isDummy flag.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.SingleSource

import sony.wena.models.entity.nfc.FileControlInformation

/**
 * 改札穴パンチの状態を取得する。
 */
internal class IsInTheGatePunchingStateMapper(
    private val useCase: SuicaUseCaseImpl
) : (FileControlInformation) -> SingleSource<out Boolean> {
    override fun invoke(it: FileControlInformation): SingleSource<out Boolean> {
        return useCase.seapi.getSuicaPunchingState(
            it.proprietaryData.idm,
            SuicaUseCaseImpl.isDummy
        )
    }
}
