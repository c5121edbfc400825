/*
 * Fails the pending response-script Single with a WalletException built from the SDK's ErrorData,
 * so subscribers receive an ordinary Rx error.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.ErrorData
import com.dorvero.wdpsdk.ResponseScriptResult

import io.reactivex.SingleEmitter

internal class ResponseScriptErrorHandler(
    private val emitter: SingleEmitter<ResponseScriptResult>,
) : (ErrorData) -> Unit {
    override fun invoke(error: ErrorData) {
        emitter.onError(WalletException(error))
    }
}
