/*
 * Deferred action that, when invoked, calls the charge cancel owner's onComplete.
 */
package app.callback

class ChargeCancelCompleteDispatch(private val owner: ChargeCancelCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onComplete()
    }
}
