/*
 * Deferred action that, when invoked, passes the stored chip init error to the owner's onError.
 */
package app.callback

import com.dorvero.wdpsdk.ErrorData

class InitChipErrorDispatch(private val error: ErrorData, private val owner: InitChipCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onError(error)
    }
}
