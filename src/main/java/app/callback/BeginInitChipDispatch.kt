/*
 * Deferred action that, when invoked, delivers the stored begin-initialize-chip result to the
 * owner's onSuccess handler.
 */
package app.callback

import com.dorvero.wdpsdk.BeginInitializeChipResult

class BeginInitChipDispatch(private val result: BeginInitializeChipResult, private val owner: InitChipCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onSuccess(result)
    }
}
