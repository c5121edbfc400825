/*
 * Callback that converts SDK ErrorData into a WalletException and fails the delete-card Single, so
 * subscribers receive that exception type.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.BeginDeleteCardResult
import com.dorvero.wdpsdk.ErrorData
import io.reactivex.SingleEmitter

internal class BeginDeleteCardOnError(private val emitter: SingleEmitter<BeginDeleteCardResult>) :
    ((ErrorData) -> Unit) {
    override fun invoke(error: ErrorData) {
        emitter.onError(WalletException(error))
    }
}
