/*
 * Deferred action that, when invoked, passes the stored end-issue-card error to the owner's
 * onError.
 */
package app.callback

import com.dorvero.wdpsdk.ErrorData

class EndIssueCardErrorDispatch(private val error: ErrorData, private val owner: EndIssueCardCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onError(error)
    }
}
