/*
 * Writes a debug line when a registerDevice Completable is subscribed, showing the user through
 * toStringForEnv with the SDK app and the given token string.
 */
package sony.wena.models.repository.wallet.felica

import io.reactivex.disposables.Disposable

import sony.wena.models.entity.account.IdToken
import sony.wena.util.toStringForEnv

import timber.log.Timber

internal class RegisterDeviceStartLogger(
    private val user: IdToken,
    private val walletSdk: WalletSdkImpl,
    private val fcmToken: String,
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        Timber.d("start registerDevice(01001, ${user.toStringForEnv(walletSdk.app)}, $fcmToken)")
    }
}
