/*
 * Deferred action that, when invoked, passes the stored delete error to the owner's onError.
 */
package app.callback

import com.dorvero.wdpsdk.ErrorData

class DeleteErrorDispatch(private val error: ErrorData, private val owner: DeleteCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onError(error)
    }
}
