/*
 * Deferred action that, when invoked, delivers the stored end-issue-card result to the owner's
 * onSuccess.
 */
package app.callback

import com.dorvero.wdpsdk.EndIssueCardResult

class EndIssueCardDispatch(private val result: EndIssueCardResult, private val owner: EndIssueCardCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onSuccess(result)
    }
}
