/*
 * Callback that wraps SDK ErrorData in a WalletException and fails the issue-card Single with it,
 * the counterpart of BeginIssueCardOnSuccess.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.BeginIssueCardResult
import com.dorvero.wdpsdk.ErrorData
import io.reactivex.SingleEmitter

internal class BeginIssueCardOnError(private val emitter: SingleEmitter<BeginIssueCardResult>) :
    ((ErrorData) -> Unit) {
    override fun invoke(error: ErrorData) {
        emitter.onError(WalletException(error))
    }
}
