/*
 * Wraps the SDK's ErrorData in a WalletException and fails the end-permanent-delete-card
 * Completable through its emitter.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.ErrorData

import io.reactivex.CompletableEmitter

internal class EndPermanentDeleteCardErrorForwarder(private val em: CompletableEmitter) : Function1<ErrorData, Unit> {
    override fun invoke(it: ErrorData): Unit {
        em.onError(WalletException(it))
    }
}
