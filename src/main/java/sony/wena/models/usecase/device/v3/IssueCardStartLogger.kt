/*
 * Writes an info log when a subscription to card issuing starts; the Disposable is ignored.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.disposables.Disposable

import timber.log.Timber

/**
 * Suica発行処理を開始した場合のログ出力を行う。
 */
internal object IssueCardStartLogger
    : (Disposable) -> Unit {
    override fun invoke(it: Disposable) {
        Timber.i("start issueCard")
    }
}
