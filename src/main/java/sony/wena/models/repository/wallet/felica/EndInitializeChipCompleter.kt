/*
 * Completes the wrapped Completable emitter, with no value, when the end-initialize-chip callback
 * fires.
 */
package sony.wena.models.repository.wallet.felica

import io.reactivex.CompletableEmitter

internal class EndInitializeChipCompleter(private val emitter: CompletableEmitter) : Function0<Unit> {
    override fun invoke(): Unit {
        emitter.onComplete()
    }
}
