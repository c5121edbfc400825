/*
 * Deferred action that, when invoked, passes the stored error to the delete owner's onError.
 */
package app.callback

import com.dorvero.wdpsdk.ErrorData

class DeleteErrorDispatchTwo(private val error: ErrorData, private val owner : DeleteCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onError(error)
    }
}
