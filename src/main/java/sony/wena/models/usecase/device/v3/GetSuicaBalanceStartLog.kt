/*
 * Logs the start of getSuicaBalance at info level; the Disposable argument goes unused.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.disposables.Disposable
import timber.log.Timber

private object GetSuicaBalanceStartLog : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        Timber.i("start getSuicaBalance")
    }
}
