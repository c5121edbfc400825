/*
 * Deferred action that, when invoked, passes the stored error to the charge owner's onError.
 */
package app.callback

import com.dorvero.wdpsdk.ErrorData

class ChargeErrorDispatchTwo(private val error: ErrorData, private val owner: ChargeCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onError(error)
    }
}
