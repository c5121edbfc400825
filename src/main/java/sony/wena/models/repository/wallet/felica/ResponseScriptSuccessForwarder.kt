/*
 * Completes the pending response-script Single with the result that the SDK passes to its success
 * callback.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.ResponseScriptResult

import io.reactivex.SingleEmitter

internal class ResponseScriptSuccessForwarder(
    private val emitter: SingleEmitter<ResponseScriptResult>,
) : (ResponseScriptResult) -> Unit {
    override fun invoke(result: ResponseScriptResult) {
        emitter.onSuccess(result)
    }
}
