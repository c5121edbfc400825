/*
 * Turns the SDK's ErrorData callback into a failure of the pending card-art Single by wrapping it
 * in WalletException.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.ErrorData
import com.dorvero.wdpsdk.GetCardArtResult

import io.reactivex.SingleEmitter

internal class CardArtErrorHandler(
    private val emitter: SingleEmitter<GetCardArtResult>,
) : (ErrorData) -> Unit {
    override fun invoke(error: ErrorData) {
        emitter.onError(WalletException(error))
    }
}
