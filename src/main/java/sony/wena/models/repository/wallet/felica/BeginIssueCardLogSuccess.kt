/*
 * Stateless singleton that only writes a successful BeginIssueCardResult to the Timber debug log,
 * with no emitter involved.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.BeginIssueCardResult
import timber.log.Timber

internal object BeginIssueCardLogSuccess : (BeginIssueCardResult) -> Unit {
    override fun invoke(result: BeginIssueCardResult) {
        Timber.d("success beginIssueCard -> $result")
    }
}
