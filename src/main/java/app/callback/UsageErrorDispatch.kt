/*
 * Deferred action that, when invoked, passes the stored usage error to the owner's onError.
 */
package app.callback

import com.dorvero.wdpsdk.ErrorData

class UsageErrorDispatch (private val error: ErrorData, private val owner: UsageCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onError(error)
    }
}
