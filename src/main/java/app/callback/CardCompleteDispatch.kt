/*
 * Deferred action that, when invoked, calls the card owner's onComplete.
 */
package app.callback

class CardCompleteDispatch(private val owner: CardCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onComplete()
    }
}
