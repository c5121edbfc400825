/*
 * Thin pass-through that forwards Google Pay readiness checks and price-based payment data
 * requests to the repository's googlePay object, captured once when the use case is constructed.
 */
package sony.wena.models.usecase.googlepay

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData

import io.reactivex.Completable

import sony.wena.models.repository.Repository

class GooglePayUseCase(private val repo: Repository = Repository.instance) {

    private val googlePay = repo.googlePay

    /**
     * ユーザ端末がGoogle Payを利用可能かを確認する.
     */
    fun isReadyToPay(): Completable = googlePay.isReadyToPay()
    /**
     * Google Payを通じてユーザからの支払詳細情報を含む [PaymentData]の取得.
     */
    fun loadPaymentData(price: Long): Task<PaymentData>? = googlePay.loadPaymentData(price)
}
