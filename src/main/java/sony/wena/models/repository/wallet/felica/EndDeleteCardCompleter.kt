/*
 * Completes the wrapped Completable emitter, with no value, when the end-delete-card callback
 * fires.
 */
package sony.wena.models.repository.wallet.felica

import io.reactivex.CompletableEmitter

internal class EndDeleteCardCompleter(private val emitter: CompletableEmitter) : Function0<Unit> {
    override fun invoke(): Unit {
        emitter.onComplete()
    }
}
