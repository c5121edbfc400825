/*
 * Logs a successful getCardList at info level; the card list itself is not logged.
 */
package sony.wena.models.usecase.device.v3

import sony.wena.models.entity.nfc.MyNfcCard
import timber.log.Timber

private object GetCardListSuccessLog : (List<MyNfcCard>) -> Unit {
    override fun invoke(list: List<MyNfcCard>) {
        Timber.i("success getCardList")
    }
}
