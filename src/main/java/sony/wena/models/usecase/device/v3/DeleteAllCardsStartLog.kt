/*
 * Logs the start of deleteAllCards at info level; the Disposable argument is ignored.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.disposables.Disposable
import timber.log.Timber

private object DeleteAllCardsStartLog : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        Timber.i("start deleteAllCards")
    }
}
