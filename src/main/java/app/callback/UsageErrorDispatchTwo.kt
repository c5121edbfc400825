/*
 * Deferred action that, when invoked, passes the stored error to the usage owner's onError.
 */
package app.callback

import com.dorvero.wdpsdk.ErrorData

class UsageErrorDispatchTwo (private val error: ErrorData, private val owner: UsageCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onError(error)
    }
}
