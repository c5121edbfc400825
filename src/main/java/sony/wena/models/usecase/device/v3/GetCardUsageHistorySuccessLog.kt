/*
 * Logs a successful getCardUsageHistory at info level without writing any history entries.
 */
package sony.wena.models.usecase.device.v3

import com.dorvero.wdpsdk.UsageHistory
import timber.log.Timber

private object GetCardUsageHistorySuccessLog : (List<UsageHistory>) -> Unit {
    override fun invoke(list: List<UsageHistory>) {
        Timber.i("success getCardUsageHistory")
    }
}
