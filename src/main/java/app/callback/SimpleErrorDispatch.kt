/*
 * Deferred action that, when invoked, passes the stored error to the owner's onError.
 */
package app.callback

import com.dorvero.wdpsdk.ErrorData

class SimpleErrorDispatch(private val error: ErrorData, private val owner: SimpleCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onError(error)
    }
}
