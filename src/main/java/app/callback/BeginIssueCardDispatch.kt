/*
 * Deferred action that, when invoked, delivers the stored begin-issue-card result to the owner's
 * onSuccess.
 */
package app.callback

import com.dorvero.wdpsdk.BeginIssueCardResult

class BeginIssueCardDispatch(private val result: BeginIssueCardResult, private val owner: IssueCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onSuccess(result)
    }
}
