/*
 * Signals completion to the wrapped Completable emitter whenever this no-argument callback is
 * invoked, ending that stream successfully.
 */
package sony.wena.models.repository.wallet.felica

import io.reactivex.CompletableEmitter

/**
 *  カード情報更新API完了時のコールバック
 * @property emitter Emitter
 * @constructor
 */
internal class UpdateCardInfoComplete(private val emitter: CompletableEmitter): ()->Unit {
    override fun invoke() {
        emitter.onComplete()
    }

}
