/*
 * Logs an info line when a topUp subscription starts; the Disposable is not used.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.disposables.Disposable
import timber.log.Timber

internal object TopUpStartLogger : (Disposable) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") d: Disposable) {
        Timber.i("start topUp")
    }
}
