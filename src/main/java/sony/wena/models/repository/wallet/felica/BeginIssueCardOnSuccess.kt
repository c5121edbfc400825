/*
 * Callback that passes the SDK's BeginIssueCardResult unchanged to a SingleEmitter, so the
 * issue-card Single succeeds with that result.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.BeginIssueCardResult
import io.reactivex.SingleEmitter

internal class BeginIssueCardOnSuccess(private val emitter: SingleEmitter<BeginIssueCardResult>) :
    ((BeginIssueCardResult) -> Unit) {
    override fun invoke(result: BeginIssueCardResult) {
        emitter.onSuccess(result)
    }
}
