/*
 * Acts as an SDK error callback that fails the wrapped Completable, wrapping the received
 * ErrorData in a WalletException.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.ErrorData

import io.reactivex.CompletableEmitter

internal class UpdateCardInfoError(private val em: CompletableEmitter): (ErrorData) -> Unit{
    override fun invoke(it: ErrorData) {
        em.onError(WalletException(it))
    }

}
