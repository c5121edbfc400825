/*
 * Writes a debug log once the AppletInfo list is built; its contents, even when empty, are not
 * checked.
 */
package sony.wena.models.usecase.device.v3

import com.dorvero.wdpsdk.AppletInfo

import timber.log.Timber

/**
 * AppletInfoの取得処理を終了し成功したことを示すログを出力する。
 */
internal object AppletInfoListSuccessLogger
    : (List<AppletInfo>) -> Unit {
    override fun invoke(it: List<AppletInfo>) {
        Timber.d("success makeAppletInfo")
    }
}
