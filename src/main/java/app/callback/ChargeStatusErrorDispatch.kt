/*
 * Deferred action that, when invoked, passes the stored charge status error to the owner's
 * onError.
 */
package app.callback

import com.dorvero.wdpsdk.ErrorData

class ChargeStatusErrorDispatch(private val error: ErrorData, private val owner: ChargeStatusCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onError(error)
    }
}
