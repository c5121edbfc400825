/*
 * Callback that turns SDK ErrorData for card recovery into a WalletException and fails the paired
 * Single with it, matching the other error callbacks.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.BeginRecoverCardResult
import com.dorvero.wdpsdk.ErrorData
import io.reactivex.SingleEmitter

internal class BeginRecoverCardOnError(private val emitter: SingleEmitter<BeginRecoverCardResult>) :
    ((ErrorData) -> Unit) {
    override fun invoke(error: ErrorData) {
        emitter.onError(WalletException(error))
    }
}
