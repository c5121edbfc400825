/*
 * Writes a debug log when an AppletInstanceInfo is emitted successfully; the value itself is
 * neither inspected nor logged.
 */
package sony.wena.models.usecase.device.v3

import com.dorvero.wdpsdk.AppletInstanceInfo

import timber.log.Timber

/**
 * AppletInstanceInfoの取得処理を終了し成功したことを示すログを出力する。
 */
internal object AppletInstanceInfoSuccessLogger
    : (AppletInstanceInfo) -> Unit {
    override fun invoke(it: AppletInstanceInfo) {
        Timber.d("success makeAppletInstanceInfoList")
    }
}
