/*
 * Logs a successful end-issue-card result at debug level through Timber, including the result's
 * string form.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.EndIssueCardResult

import timber.log.Timber

internal object EndIssueCardLogger : Function1<EndIssueCardResult, Unit> {
    override fun invoke(p1: EndIssueCardResult): Unit {
        Timber.d("success endIssueCard -> $p1")
    }
}
