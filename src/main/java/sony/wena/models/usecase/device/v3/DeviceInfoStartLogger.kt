/*
 * Writes a debug log when a subscription to the device info step begins; the Disposable is
 * ignored.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.disposables.Disposable

import timber.log.Timber

/**
 * デバイス情報の取得処理を開始したことを示すログを出力する。
 */
internal object DeviceInfoStartLogger
    : (Disposable) -> Unit {
    override fun invoke(it: Disposable) {
        Timber.d("start makeDeviceInfo")
    }
}
