/*
 * Writes a debug log when a subscription to the AppletInfo list step begins; the Disposable is
 * ignored.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.disposables.Disposable

import timber.log.Timber

/**
 * AppletInfoの取得処理を開始したことを示すログを出力する。
 */
internal object AppletInfoListStartLogger
    : (Disposable) -> Unit {
    override fun invoke(it: Disposable) {
        Timber.d("start makeAppletInfo")
    }
}
