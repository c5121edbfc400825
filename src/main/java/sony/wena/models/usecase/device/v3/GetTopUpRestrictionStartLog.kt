/*
 * Logs the start of getTopUpRestriction at info level; the Disposable parameter is not used.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.disposables.Disposable
import timber.log.Timber

private object GetTopUpRestrictionStartLog : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        Timber.i("start getTopUpRestriction")
    }
}
