/*
 * Writes a debug log when a subscription to the AppletInstanceInfo step begins; the Disposable
 * itself is ignored.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.disposables.Disposable

import timber.log.Timber

/**
 * AppletInstanceInfoの取得処理を開始したことを示すログを出力する。
 */
internal object AppletInstanceInfoStartLogger
    : (Disposable) -> Unit {
    override fun invoke(it: Disposable) {
        Timber.d("start makeAppletInstanceInfoList")
    }
}
