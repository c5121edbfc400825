/*
 * Debug logging hook that takes a Disposable and records the start of recovering a permanently
 * deleted card, using values fixed at construction.
 */
package sony.wena.models.repository.wallet.felica

import io.reactivex.disposables.Disposable
import sony.wena.models.entity.account.IdToken
import sony.wena.util.toStringForEnv
import timber.log.Timber

internal class RecoverPermanentDeleteCardLogStart(
    private val user: IdToken,
    private val sdk: WalletSdkImpl,
    private val transactionId: String,
    private val sequenceCounter: String
) : ((Disposable) -> Unit) {
    override fun invoke(disposable: Disposable) {
        // Logs the fixed 01001 argument, the user and sdk.app rendered by toStringForEnv, then the
        // transaction id and sequence counter, in the same order as the permanent-deletion start
        // log.
        Timber.d(
            "start beginRecoverPermanentDeleteCard(01001, ${user.toStringForEnv(
                sdk.app
            )}, ${transactionId}, ${sequenceCounter})"
        )
    }
}
