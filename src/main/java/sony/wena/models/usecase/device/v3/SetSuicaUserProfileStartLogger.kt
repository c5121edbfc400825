/*
 * Logs an info line when a setSuicaUserProfile subscription starts; the Disposable passed in is
 * not used.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.disposables.Disposable
import timber.log.Timber

internal object SetSuicaUserProfileStartLogger : (Disposable) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") d: Disposable) {
        Timber.i("start setSuicaUserProfile")
    }
}
