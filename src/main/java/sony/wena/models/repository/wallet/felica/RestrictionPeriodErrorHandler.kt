/*
 * Wraps the SDK's ErrorData in WalletException and emits it as the failure of the pending
 * restriction-period Single.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.ErrorData
import com.dorvero.wdpsdk.GetRestrictionPeriodResult

import io.reactivex.SingleEmitter

internal class RestrictionPeriodErrorHandler(
    private val emitter: SingleEmitter<GetRestrictionPeriodResult>,
) : (ErrorData) -> Unit {
    override fun invoke(error: ErrorData) {
        emitter.onError(WalletException(error))
    }
}
