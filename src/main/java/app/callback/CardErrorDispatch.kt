/*
 * Deferred action that, when invoked, passes the stored card error to the owner's onError.
 */
package app.callback

import com.dorvero.wdpsdk.ErrorData

class CardErrorDispatch (private val error: ErrorData, private val owner: CardCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onError(error)
    }
}
