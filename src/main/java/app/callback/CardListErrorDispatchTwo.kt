/*
 * Deferred action that, when invoked, passes the stored error to the card list owner's onError.
 */
package app.callback

import com.dorvero.wdpsdk.ErrorData

class CardListErrorDispatchTwo(private val error: ErrorData, private val owner : CardListCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onError(error)
    }
}
