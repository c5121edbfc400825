/*
 * Writes an info log after card issuing succeeds, including the issued MyNfcCard's string form.
 */
package sony.wena.models.usecase.device.v3

import sony.wena.models.entity.nfc.MyNfcCard

import timber.log.Timber

/**
 * Suica発行処理を終了し成功した場合のログ出力を行う。
 */
internal object IssueCardSuccessLogger
    : (MyNfcCard) -> Unit {
    override fun invoke(it: MyNfcCard) {
        Timber.i("success issueCard $it")
    }
}
