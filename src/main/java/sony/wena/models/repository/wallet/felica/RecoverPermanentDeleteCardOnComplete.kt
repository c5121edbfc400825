/*
 * Callback that completes a CompletableEmitter when recovery from permanent deletion succeeds; no
 * result value is passed on.
 */
package sony.wena.models.repository.wallet.felica

import io.reactivex.CompletableEmitter

internal class RecoverPermanentDeleteCardOnComplete(private val emitter: CompletableEmitter) :
    (() -> Unit) {
    override fun invoke() {
        emitter.onComplete()
    }
}
