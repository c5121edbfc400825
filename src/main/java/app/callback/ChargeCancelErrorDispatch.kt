/*
 * Deferred action that, when invoked, passes the stored charge cancel error to the owner's
 * onError.
 */
package app.callback

import com.dorvero.wdpsdk.ErrorData

class ChargeCancelErrorDispatch(private val error: ErrorData, private val owner : ChargeCancelCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onError(error)
    }
}
