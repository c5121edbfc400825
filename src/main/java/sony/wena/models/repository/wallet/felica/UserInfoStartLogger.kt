/*
 * Writes a debug line when a getUserInfo Single is subscribed, showing the user through
 * toStringForEnv with the SDK's app.
 */
package sony.wena.models.repository.wallet.felica

import io.reactivex.disposables.Disposable

import sony.wena.models.entity.account.IdToken
import sony.wena.util.toStringForEnv

import timber.log.Timber

internal class UserInfoStartLogger(
    private val user: IdToken,
    private val walletSdk: WalletSdkImpl,
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        Timber.d("start getUserInfo(01001, ${user.toStringForEnv(walletSdk.app)})")
    }
}
