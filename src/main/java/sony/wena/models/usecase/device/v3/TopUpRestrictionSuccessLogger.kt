/*
 * Writes an info log when the top-up restriction period is fetched successfully; the received
 * result is never inspected.
 */
package sony.wena.models.usecase.device.v3

import com.dorvero.wdpsdk.GetRestrictionPeriodResult

import timber.log.Timber

/**
 * チャージ残高の制限情報を取得終了し成功した場合のログ出力を行う。
 */
internal object TopUpRestrictionSuccessLogger
    : (GetRestrictionPeriodResult) -> Unit {
    override fun invoke(it: GetRestrictionPeriodResult) {
        Timber.i("success getTopUpRestriction")
    }
}
