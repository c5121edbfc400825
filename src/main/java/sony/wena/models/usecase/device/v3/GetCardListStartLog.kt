/*
 * Logs the start of getCardList at info level; the Disposable argument is unused.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.disposables.Disposable
import timber.log.Timber

private object GetCardListStartLog : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        Timber.i("start getCardList")
    }
}
