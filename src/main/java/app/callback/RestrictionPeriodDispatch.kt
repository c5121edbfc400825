/*
 * Deferred action that, when invoked, delivers the stored restriction period result to the owner's
 * onSuccess handler.
 */
package app.callback

import com.dorvero.wdpsdk.GetRestrictionPeriodResult

class RestrictionPeriodDispatch(private val result: GetRestrictionPeriodResult, private val owner: RestrictionCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onSuccess(result)
    }
}
