/*
 * Fails the wrapped Completable with a WalletException built from the ErrorData that the SDK
 * callback passes in.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.ErrorData

import io.reactivex.CompletableEmitter

internal class UpdateFcmTokenError(private val em: CompletableEmitter) : (ErrorData) -> Unit {
    override fun invoke(it: ErrorData) {
        em.onError(WalletException(it))
    }
}
