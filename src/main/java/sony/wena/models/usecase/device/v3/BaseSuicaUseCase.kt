/*
 * Shared error helpers for Suica use cases that tag wallet errors with the card they concern and
 * leave all other errors unchanged.
 */
package sony.wena.models.usecase.device.v3

import com.dorvero.wdpsdk.CardInfo

import sony.wena.models.entity.nfc.Cid
import sony.wena.models.entity.nfc.MyNfcCard
import sony.wena.models.repository.wallet.felica.WalletException

abstract class BaseSuicaUseCase : SuicaUseCase {

    /**
     * The card id falls back from the card's id, to the card info's id, and then to null.
     */
    protected fun Throwable.wrapNfcException(
        myCard: MyNfcCard?,
        cardInfo: CardInfo?,
        cid: Cid.Ascii? = myCard?.cid ?: cardInfo?.let { Cid.Ascii(it.cid) }
    ): Throwable {
        return with(WalletException) { this@wrapNfcException.findWalletExceptionOrThis() }
            .let {
                // Only a WalletException is rewrapped with the card details, and any other result
                // returns the original throwable.
                when (it) {
                    is WalletException -> it.wrapNfcException(myCard, cardInfo, cid)
                    else -> this
                }
            }

    }

    protected fun Throwable.wrapNfcException(myCard: MyNfcCard): Throwable = wrapNfcException(myCard, null)

    protected fun Throwable.wrapNfcException(cid: Cid.Ascii): Throwable = wrapNfcException(null, null, cid)

    protected fun Throwable.wrapNfcExceptionWithoutCardInfo(): Throwable = wrapNfcException(null, null)


}
