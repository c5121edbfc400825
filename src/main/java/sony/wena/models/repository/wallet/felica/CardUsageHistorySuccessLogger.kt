/*
 * A singleton that debug-logs every successful card usage-history result, using the result's own
 * string form.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.GetCardUsageHistoryResult

import timber.log.Timber

internal object CardUsageHistorySuccessLogger : (GetCardUsageHistoryResult) -> Unit {
    override fun invoke(result: GetCardUsageHistoryResult) {
        Timber.d("success getCardUsageHistory -> $result")
    }
}
