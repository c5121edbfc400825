/*
 * Deferred action that, when invoked, passes the stored card list error to the owner's onError.
 */
package app.callback

import com.dorvero.wdpsdk.ErrorData

class CardListErrorDispatch(private val error: ErrorData, private val owner: CardListCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onError(error)
    }
}
