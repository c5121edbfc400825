/*
 * Deferred action that, when invoked, passes the stored charge error to the owner's onError.
 */
package app.callback

import com.dorvero.wdpsdk.ErrorData

class ChargeErrorDispatch(private val error: ErrorData, private val owner: ChargeCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onError(error)
    }
}
