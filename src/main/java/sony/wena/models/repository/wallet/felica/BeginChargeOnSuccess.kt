/*
 * Callback that hands a BeginChargeResult from the SDK straight to a SingleEmitter, completing
 * that Single with the result.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.BeginChargeResult
import io.reactivex.SingleEmitter

internal class BeginChargeOnSuccess(private val emitter: SingleEmitter<BeginChargeResult>) :
    ((BeginChargeResult) -> Unit) {
    override fun invoke(result: BeginChargeResult) {
        emitter.onSuccess(result)
    }
}
