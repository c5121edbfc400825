/*
 * Logs the start of getSuicaUserProfile at info level, ignoring the Disposable it is given.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.disposables.Disposable
import timber.log.Timber

private object GetSuicaUserProfileStartLog : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        Timber.i("start getSuicaUserProfile")
    }
}
