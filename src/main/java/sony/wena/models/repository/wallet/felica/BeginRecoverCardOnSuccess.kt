/*
 * Callback that forwards the SDK's BeginRecoverCardResult unchanged to a SingleEmitter, so the
 * recover-card Single succeeds with that result.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.BeginRecoverCardResult
import io.reactivex.SingleEmitter

internal class BeginRecoverCardOnSuccess(private val emitter: SingleEmitter<BeginRecoverCardResult>) :
    ((BeginRecoverCardResult) -> Unit) {
    override fun invoke(result: BeginRecoverCardResult) {
        emitter.onSuccess(result)
    }
}
