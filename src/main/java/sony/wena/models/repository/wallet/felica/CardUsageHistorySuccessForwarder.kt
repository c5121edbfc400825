/*
 * Passes the usage-history result from the SDK's success callback to the waiting Single emitter as
 * its one success value.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.GetCardUsageHistoryResult

import io.reactivex.SingleEmitter

internal class CardUsageHistorySuccessForwarder(
    private val emitter: SingleEmitter<GetCardUsageHistoryResult>,
) : (GetCardUsageHistoryResult) -> Unit {
    override fun invoke(result: GetCardUsageHistoryResult) {
        emitter.onSuccess(result)
    }
}
