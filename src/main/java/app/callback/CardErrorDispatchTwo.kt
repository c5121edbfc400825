/*
 * Deferred action that, when invoked, passes the stored error to the card owner's onError.
 */
package app.callback

import com.dorvero.wdpsdk.ErrorData

class CardErrorDispatchTwo (private val error: ErrorData, private val owner: CardCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onError(error)
    }
}
