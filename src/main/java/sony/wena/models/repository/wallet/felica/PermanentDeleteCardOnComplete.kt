/*
 * Callback that completes a CompletableEmitter when permanent deletion succeeds; this operation
 * returns no result value.
 */
package sony.wena.models.repository.wallet.felica

import io.reactivex.CompletableEmitter

internal class PermanentDeleteCardOnComplete(private val emitter: CompletableEmitter) :
    (() -> Unit) {
    override fun invoke() {
        emitter.onComplete()
    }
}
