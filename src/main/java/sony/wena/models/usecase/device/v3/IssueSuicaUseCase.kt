/*
 * Runs Suica issuance from data held in repository memory. startIssueSuica must run first, then
 * the profile and payment info are set, and issueSuica sends them to the device's Suica use case.
 * The held data is cleared on success or on cancel.
 */
package sony.wena.models.usecase.device.v3

import com.dorvero.wdpsdk.PaymentInfo

import io.reactivex.Completable
import io.reactivex.Single

import sony.wena.models.entity.nfc.MyNfcCard
import sony.wena.models.entity.nfc.SuicaUserProfile
import sony.wena.models.repository.Repository
import sony.wena.models.usecase.device.DeviceManagementUseCase

class IssueSuicaUseCase(private val repo: Repository = Repository.instance) {

    private val memory get() = repo.memory

    val userInfo get() = memory.issueSuicaInfo?.suicaUserProfile

    val paymentInfo get() = memory.issueSuicaInfo?.paymentInfo

    fun startIssueSuica() {
        memory.initIssueSuicaInfo()
    }

    fun setUserInfo(userInfo: SuicaUserProfile) = Completable.fromRunnable {
        // Runs on subscribe and fails if issuance was not started.
        memory.issueSuicaInfo!!.suicaUserProfile = userInfo
    }

    fun setPaymentInfo(paymentInfo: PaymentInfo) = Completable.fromRunnable {
        memory.issueSuicaInfo!!.paymentInfo = paymentInfo
    }

    private val deviceManager = DeviceManagementUseCase(repo)

    fun issueSuica(): Single<MyNfcCard> {
        // Reading at subscription means a missing profile or payment info fails the Single instead
        // of throwing here.
        return Single
            .fromCallable { memory.issueSuicaInfo!! }
            .flatMap {
                deviceManager.thirdDeviceUseCase.suica
                    .issueCard(it.suicaUserProfile!!, it.paymentInfo!!)
            }
            .doOnSuccess {
                // The data is cleared only on success, so the entered data survives a failed
                // issue.
                memory.clearIssueSuicaInfo()
            }
    }

    fun cancelIssue() {
        memory.clearIssueSuicaInfo()
    }
}
