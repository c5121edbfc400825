/*
 * Completes the register-device Completable when the SDK's success callback, which takes no
 * arguments, fires.
 */
package sony.wena.models.repository.wallet.felica

import io.reactivex.CompletableEmitter

internal class RegisterDeviceCompleteForwarder(
    private val emitter: CompletableEmitter,
) : () -> Unit {
    override fun invoke() {
        emitter.onComplete()
    }
}
