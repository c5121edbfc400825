/*
 * Logs the start of getCardUsageHistory at info level, ignoring the Disposable it receives.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.disposables.Disposable
import timber.log.Timber

private object GetCardUsageHistoryStartLog : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        Timber.i("start getCardUsageHistory")
    }
}
