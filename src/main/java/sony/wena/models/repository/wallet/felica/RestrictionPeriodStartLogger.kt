/*
 * Writes a debug line when a getRestrictionPeriod Single is subscribed, showing the user and the
 * card's cid.
 */
package sony.wena.models.repository.wallet.felica

import io.reactivex.disposables.Disposable

import sony.wena.models.entity.account.IdToken
import sony.wena.models.entity.nfc.NfcCard
import sony.wena.util.toStringForEnv

import timber.log.Timber

internal class RestrictionPeriodStartLogger(
    private val user: IdToken,
    private val walletSdk: WalletSdkImpl,
    private val card: NfcCard?,
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        // The card is nullable, so the safe calls print null when the card or its cid is absent.
        Timber.d(
            "start getRestrictionPeriod(01001, ${user.toStringForEnv(walletSdk.app)}, ${card?.cid?.value})"
        )
    }
}
