/*
 * Callback that wraps SDK ErrorData in a WalletException and fails the charge Single with it,
 * matching every other error callback here.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.BeginChargeResult
import com.dorvero.wdpsdk.ErrorData
import io.reactivex.SingleEmitter

internal class BeginChargeOnError(private val emitter: SingleEmitter<BeginChargeResult>) :
    ((ErrorData) -> Unit) {
    override fun invoke(error: ErrorData) {
        emitter.onError(WalletException(error))
    }
}
