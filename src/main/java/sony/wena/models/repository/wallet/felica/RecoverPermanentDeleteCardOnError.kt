/*
 * Callback that wraps SDK ErrorData in a WalletException and fails the recovery Completable, the
 * counterpart of RecoverPermanentDeleteCardOnComplete.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.ErrorData
import io.reactivex.CompletableEmitter

internal class RecoverPermanentDeleteCardOnError(private val emitter: CompletableEmitter) :
    ((ErrorData) -> Unit) {
    override fun invoke(error: ErrorData) {
        emitter.onError(WalletException(error))
    }
}
