/*
 * Deferred action that, when invoked, passes the stored error to the charge cancel owner's
 * onError.
 */
package app.callback

import com.dorvero.wdpsdk.ErrorData

class ChargeCancelErrorDispatchTwo(private val error: ErrorData, private val owner: ChargeCancelCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onError(error)
    }
}
