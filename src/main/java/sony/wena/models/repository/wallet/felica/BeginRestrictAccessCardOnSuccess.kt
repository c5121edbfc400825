/*
 * Callback that hands the SDK's BeginRestrictAccessCardResult to its SingleEmitter, ending the
 * restrict-access Single with success and that exact result object.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.BeginRestrictAccessCardResult
import io.reactivex.SingleEmitter

internal class BeginRestrictAccessCardOnSuccess(private val emitter: SingleEmitter<BeginRestrictAccessCardResult>) :
    ((BeginRestrictAccessCardResult) -> Unit) {
    override fun invoke(result: BeginRestrictAccessCardResult) {
        emitter.onSuccess(result)
    }
}
