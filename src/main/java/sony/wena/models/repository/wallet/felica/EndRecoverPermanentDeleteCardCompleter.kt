/*
 * Completes the wrapped Completable emitter, with no value, when the
 * end-recover-permanent-delete-card callback fires.
 */
package sony.wena.models.repository.wallet.felica

import io.reactivex.CompletableEmitter

internal class EndRecoverPermanentDeleteCardCompleter(private val emitter: CompletableEmitter) : Function0<Unit> {
    override fun invoke(): Unit {
        emitter.onComplete()
    }
}
