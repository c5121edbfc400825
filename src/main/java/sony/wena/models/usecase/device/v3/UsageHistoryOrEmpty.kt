/*
 * Extracts the usage history list from the result, substituting an empty list when the result
 * holds null.
 */
package sony.wena.models.usecase.device.v3

import com.dorvero.wdpsdk.GetCardUsageHistoryResult
import com.dorvero.wdpsdk.UsageHistory

private object UsageHistoryOrEmpty : (GetCardUsageHistoryResult) -> List<UsageHistory> {
    override fun invoke(
        it: GetCardUsageHistoryResult
    ): List<UsageHistory> {
        return it.usageHistoryList.orEmpty()
    }
}
