/*
 * Callback that passes the SDK's BeginDeleteCardResult directly to a SingleEmitter, so the
 * delete-card Single succeeds with that result.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.BeginDeleteCardResult
import io.reactivex.SingleEmitter

internal class BeginDeleteCardOnSuccess(private val emitter: SingleEmitter<BeginDeleteCardResult>) :
    ((BeginDeleteCardResult) -> Unit) {
    override fun invoke(result: BeginDeleteCardResult) {
        emitter.onSuccess(result)
    }
}
