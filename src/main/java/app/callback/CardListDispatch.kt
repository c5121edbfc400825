/*
 * Deferred action that, when invoked, delivers the stored card list result to the owner's
 * onSuccess.
 */
package app.callback

import com.dorvero.wdpsdk.GetCardListResult

class CardListDispatch(private val result: GetCardListResult, private val owner: CardListCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onSuccess(result)
    }
}
