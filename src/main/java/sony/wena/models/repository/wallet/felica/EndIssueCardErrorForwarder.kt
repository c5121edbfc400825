/*
 * Wraps the SDK's ErrorData in a WalletException and signals it on the Single emitter, so the
 * end-issue-card Single fails.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.EndIssueCardResult
import com.dorvero.wdpsdk.ErrorData

import io.reactivex.SingleEmitter

internal class EndIssueCardErrorForwarder(private val em: SingleEmitter<EndIssueCardResult>) : Function1<ErrorData, Unit> {
    override fun invoke(it: ErrorData): Unit {
        em.onError(WalletException(it))
    }
}
