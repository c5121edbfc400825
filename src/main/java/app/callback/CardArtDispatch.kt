/*
 * Deferred action that, when invoked, delivers the stored card art result to the owner's
 * onSuccess.
 */
package app.callback

import com.dorvero.wdpsdk.GetCardArtResult

class CardArtDispatch(private val result: GetCardArtResult, private val owner: CardArtCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onSuccess(result)
    }
}
