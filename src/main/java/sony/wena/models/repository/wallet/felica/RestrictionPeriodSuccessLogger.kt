/*
 * A singleton that debug-logs every successful restriction-period result, using the result's own
 * string form.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.GetRestrictionPeriodResult

import timber.log.Timber

internal object RestrictionPeriodSuccessLogger : (GetRestrictionPeriodResult) -> Unit {
    override fun invoke(result: GetRestrictionPeriodResult) {
        Timber.d("success getRestrictionPeriod -> $result")
    }
}
