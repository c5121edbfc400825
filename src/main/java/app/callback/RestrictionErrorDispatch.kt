/*
 * Deferred action that, when invoked, passes the stored restriction error to the owner's onError.
 */
package app.callback

import com.dorvero.wdpsdk.ErrorData

class RestrictionErrorDispatch(private val error: ErrorData, private val owner: RestrictionCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onError(error)
    }
}
