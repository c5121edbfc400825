/*
 * Logs a debug line when a makeSdInfo subscription starts; the Disposable is not used.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.disposables.Disposable
import timber.log.Timber

internal object MakeSdInfoStartLogger : (Disposable) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") d: Disposable) {
        Timber.d("start makeSdInfo")
    }
}
