/*
 * Deferred action that, when invoked, passes the stored issue error to the owner's onError.
 */
package app.callback

import com.dorvero.wdpsdk.ErrorData

class IssueErrorDispatch(private val error: ErrorData, private val owner: IssueCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onError(error)
    }
}
