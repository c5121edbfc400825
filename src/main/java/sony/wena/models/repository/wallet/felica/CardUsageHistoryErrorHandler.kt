/*
 * Wraps the SDK's ErrorData in WalletException and emits it as the failure of the pending
 * usage-history Single.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.ErrorData
import com.dorvero.wdpsdk.GetCardUsageHistoryResult

import io.reactivex.SingleEmitter

internal class CardUsageHistoryErrorHandler(
    private val emitter: SingleEmitter<GetCardUsageHistoryResult>,
) : (ErrorData) -> Unit {
    override fun invoke(error: ErrorData) {
        emitter.onError(WalletException(error))
    }
}
