/*
 * Fails the pending card-list Single with a WalletException built from the SDK's ErrorData, so
 * subscribers receive an ordinary Rx error.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.ErrorData
import com.dorvero.wdpsdk.GetCardListResult

import io.reactivex.SingleEmitter

internal class CardListErrorHandler(
    private val emitter: SingleEmitter<GetCardListResult>,
) : (ErrorData) -> Unit {
    override fun invoke(error: ErrorData) {
        emitter.onError(WalletException(error))
    }
}
