/*
 * Writes a debug log when a subscription to the TSM configuration and SE info step begins,
 * ignoring the Disposable.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.disposables.Disposable

import timber.log.Timber

/**
 * TsmConfiguration, SeInfoの取得を開始するログ出力を行う。
 */
internal object TsmConfigStartLogger
    : (Disposable) -> Unit {
    override fun invoke(it: Disposable) {
        Timber.d("start getTsmConfigAndMakeSeInfo")
    }
}
