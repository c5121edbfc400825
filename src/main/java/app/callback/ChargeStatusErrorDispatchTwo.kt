/*
 * Deferred action that, when invoked, passes the stored error to the charge status owner's
 * onError.
 */
package app.callback

import com.dorvero.wdpsdk.ErrorData

class ChargeStatusErrorDispatchTwo(private val error: ErrorData, private val owner: ChargeStatusCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onError(error)
    }
}
