/*
 * Deferred action that, when invoked, delivers the stored begin-delete-card result to the owner's
 * onSuccess handler.
 */
package app.callback

import com.dorvero.wdpsdk.BeginDeleteCardResult

class BeginDeleteCardDispatch(private val result: BeginDeleteCardResult, private val owner: DeleteCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onSuccess(result)
    }
}
