/*
 * Completes the wrapped Completable emitter whenever this no-argument callback is invoked.
 */
package sony.wena.models.repository.wallet.felica

import io.reactivex.CompletableEmitter

internal class UpdateFcmTokenComplete(private val emitter: CompletableEmitter): ()->Unit {
    override fun invoke() {
        emitter.onComplete()
    }

}
