/*
 * Passes an end-recover-card result straight to the wrapped Single emitter, so the Single
 * completes with that value.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.EndRecoverCardResult

import io.reactivex.SingleEmitter

internal class EndRecoverCardResultForwarder(private val emitter: SingleEmitter<EndRecoverCardResult>) : Function1<EndRecoverCardResult, Unit> {
    override fun invoke(p1: EndRecoverCardResult): Unit {
        emitter.onSuccess(p1)
    }
}
