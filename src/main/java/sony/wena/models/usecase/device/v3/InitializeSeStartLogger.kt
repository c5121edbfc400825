/*
 * Writes an info log when a subscription to SE initialization starts; the Disposable is ignored.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.disposables.Disposable

import timber.log.Timber

/**
 * SEの初期化を開始した場合のログ出力を行う。
 */
internal object InitializeSeStartLogger
    : (Disposable) -> Unit {
    override fun invoke(it: Disposable) {
        Timber.i("start initializeSe")
    }
}
