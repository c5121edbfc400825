/*
 * Deferred action that, when invoked, passes the stored error to the restriction owner's onError.
 */
package app.callback

import com.dorvero.wdpsdk.ErrorData

class RestrictionErrorDispatchTwo(private val error: ErrorData, private val owner: RestrictionCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onError(error)
    }
}
