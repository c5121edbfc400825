/*
 * Logs the start of getSequenceCounter at debug level, unlike the info-level start logs nearby.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.disposables.Disposable
import timber.log.Timber

private object GetSequenceCounterStartLog : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        Timber.d("start getSequenceCounter")
    }
}
