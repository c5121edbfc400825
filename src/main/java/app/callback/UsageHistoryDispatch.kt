/*
 * Deferred action that, when invoked, delivers the stored card usage history result to the owner's
 * onSuccess handler.
 */
package app.callback

import com.dorvero.wdpsdk.GetCardUsageHistoryResult

class UsageHistoryDispatch(private val result: GetCardUsageHistoryResult, private val owner: UsageCallbacks, tag: String): () -> Unit {
    override fun invoke() {
        owner.onSuccess(result)
    }
}
