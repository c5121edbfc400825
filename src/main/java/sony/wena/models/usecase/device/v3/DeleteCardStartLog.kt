/*
 * Logs the start of deleteCard at info level; the Disposable argument is ignored.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.disposables.Disposable
import timber.log.Timber

private object DeleteCardStartLog : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        Timber.i("start deleteCard")
    }
}
