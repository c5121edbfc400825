/*
 * Passes an end-issue-card result straight to the wrapped Single emitter, so the Single completes
 * with that value.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.EndIssueCardResult

import io.reactivex.SingleEmitter

internal class EndIssueCardResultForwarder(private val emitter: SingleEmitter<EndIssueCardResult>) : Function1<EndIssueCardResult, Unit> {
    override fun invoke(p1: EndIssueCardResult): Unit {
        emitter.onSuccess(p1)
    }
}
