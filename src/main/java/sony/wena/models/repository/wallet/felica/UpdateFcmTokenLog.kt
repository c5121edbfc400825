/*
 * Serves as a subscription callback that ignores the Disposable it receives and only writes one
 * debug log line with the user, rendered against the wallet SDK's app as a Context, and both FCM
 * tokens.
 */
package sony.wena.models.repository.wallet.felica

import android.content.Context

import io.reactivex.disposables.Disposable

import sony.wena.models.entity.account.IdToken
import sony.wena.util.toStringForEnv

import timber.log.Timber

internal class UpdateFcmTokenLog(
    private val user: IdToken,
    private val walletSdk: WalletSdkImpl,
    private val oldFcmToken: String,
    private val newFcmToken: String
): (Disposable) -> Unit{
    override fun invoke(disposable: Disposable) {
        Timber.d("start updateFcmToken(01001, ${user.toStringForEnv(walletSdk.app as Context)}, $oldFcmToken, $newFcmToken)")
    }
}
