/*
 * Deferred action that, when invoked, delivers the stored begin-charge result to the owner's
 * onSuccess.
 */
package app.callback

import com.dorvero.wdpsdk.BeginChargeResult

class BeginChargeDispatch(private val result: BeginChargeResult, private val owner: ChargeCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onSuccess(result)
    }
}
