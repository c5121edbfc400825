/*
 * Passes an end-restrict-access-card result straight to the wrapped Single emitter, so the Single
 * completes with that value and nothing else.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.EndRestrictAccessCardResult

import io.reactivex.SingleEmitter

internal class EndRestrictAccessCardResultForwarder(private val emitter: SingleEmitter<EndRestrictAccessCardResult>) : Function1<EndRestrictAccessCardResult, Unit> {
    override fun invoke(p1: EndRestrictAccessCardResult): Unit {
        emitter.onSuccess(p1)
    }
}
