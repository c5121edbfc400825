/*
 * Deferred action that, when invoked, calls the charge status owner's onComplete.
 */
package app.callback

class ChargeStatusCompleteDispatch(private val owner: ChargeStatusCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onComplete()
    }
}
