/*
 * Callback that turns the SDK's ErrorData for chip initialisation into a WalletException and fails
 * the paired Single with it instead of succeeding.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.BeginInitializeChipResult
import com.dorvero.wdpsdk.ErrorData
import io.reactivex.SingleEmitter

internal class BeginInitializeChipOnError(private val emitter: SingleEmitter<BeginInitializeChipResult>) :
    ((ErrorData) -> Unit) {
    override fun invoke(error: ErrorData) {
        emitter.onError(WalletException(error))
    }
}
