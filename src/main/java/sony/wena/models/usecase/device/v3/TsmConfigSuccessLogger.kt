/*
 * Writes a debug log once the TsmConfiguration and SeInfo pair is produced; the pair is taken only
 * so the signature fits a success callback.
 */
package sony.wena.models.usecase.device.v3

import com.dorvero.wdpsdk.SeInfo

import sony.wena.models.entity.nfc.TsmConfiguration

import timber.log.Timber

/**
 * TsmConfiguration, SeInfoの取得を終了し成功した場合のログ出力を行う。
 */
internal object TsmConfigSuccessLogger
    : (Pair<TsmConfiguration, SeInfo>) -> Unit {
    override fun invoke(it: Pair<TsmConfiguration, SeInfo>) {
        Timber.d("success getTsmConfigAndMakeSeInfo")
    }
}
