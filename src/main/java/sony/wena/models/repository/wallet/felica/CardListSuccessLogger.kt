/*
 * A singleton that debug-logs each successful card-list result, using the result's own string
 * form.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.GetCardListResult

import timber.log.Timber

internal object CardListSuccessLogger : (GetCardListResult) -> Unit {
    override fun invoke(result: GetCardListResult) {
        Timber.d("success getCardList -> $result")
    }
}
