/*
 * Deferred action that, when invoked, passes the stored card art error to the owner's onError.
 */
package app.callback

import com.dorvero.wdpsdk.ErrorData

class CardArtErrorDispatch(private val error: ErrorData, private val owner: CardArtCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onError(error)
    }
}
