/*
 * Callback that converts the SDK's ErrorData for restricting card access into a WalletException
 * and fails the paired Single with it instead of succeeding.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.BeginRestrictAccessCardResult
import com.dorvero.wdpsdk.ErrorData
import io.reactivex.SingleEmitter

internal class BeginRestrictAccessCardOnError(private val emitter: SingleEmitter<BeginRestrictAccessCardResult>) :
    ((ErrorData) -> Unit) {
    override fun invoke(error: ErrorData) {
        emitter.onError(WalletException(error))
    }
}
