/*
 * Deferred action that, when invoked, passes the stored error to the issue owner's onError.
 */
package app.callback

import com.dorvero.wdpsdk.ErrorData

class IssueErrorDispatchTwo(private val error: ErrorData, private val owner: IssueCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onError(error)
    }
}
