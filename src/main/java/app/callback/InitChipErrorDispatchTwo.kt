/*
 * Deferred action that, when invoked, passes the stored error to the chip init owner's onError.
 */
package app.callback

import com.dorvero.wdpsdk.ErrorData

class InitChipErrorDispatchTwo(private val error: ErrorData, private val owner: InitChipCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onError(error)
    }
}
