/*
 * Writes a debug line when a getCardArt Single is subscribed, showing the user through
 * toStringForEnv with the SDK's app and the card's Cid.
 */
package sony.wena.models.repository.wallet.felica

import io.reactivex.disposables.Disposable

import sony.wena.models.entity.account.IdToken
import sony.wena.models.entity.nfc.Cid
import sony.wena.util.toStringForEnv

import timber.log.Timber

internal class CardArtStartLogger(
    private val user: IdToken,
    private val walletSdk: WalletSdkImpl,
    private val cid: Cid.Ascii,
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        Timber.d("start getCardArt(01001, ${user.toStringForEnv(walletSdk.app)}, ${cid})")
    }
}
