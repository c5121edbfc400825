/*
 * Logs an info line when a secessionCard subscription starts; the Disposable is not used.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.disposables.Disposable
import timber.log.Timber

internal object SecessionCardStartLogger : (Disposable) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") d: Disposable) {
        Timber.i("start secessionCard")
    }
}
