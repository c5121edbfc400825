/*
 * Debug logging hook that takes a Disposable and records the start of a permanent card deletion
 * together with the values supplied at construction.
 */
package sony.wena.models.repository.wallet.felica

import io.reactivex.disposables.Disposable
import sony.wena.models.entity.account.IdToken
import sony.wena.util.toStringForEnv
import timber.log.Timber

internal class PermanentDeleteCardLogStart(
    private val user: IdToken,
    private val sdk: WalletSdkImpl,
    private val transactionId: String,
    private val sequenceCounter: String
) : ((Disposable) -> Unit) {
    override fun invoke(disposable: Disposable) {
        // Builds the message from the fixed 01001 argument, the user and sdk.app rendered by
        // toStringForEnv, the transaction id and the sequence counter, all inserted as given.
        Timber.d("start beginPermanentDeleteCard(01001, ${user.toStringForEnv(
            sdk.app
        )}, ${transactionId}, ${sequenceCounter})")
    }
}
