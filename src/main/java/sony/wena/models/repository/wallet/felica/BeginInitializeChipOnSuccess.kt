/*
 * Callback that forwards the SDK's BeginInitializeChipResult to its SingleEmitter, ending the
 * chip-initialisation Single with success and that exact result object.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.BeginInitializeChipResult
import io.reactivex.SingleEmitter

internal class BeginInitializeChipOnSuccess(private val emitter: SingleEmitter<BeginInitializeChipResult>) :
    ((BeginInitializeChipResult) -> Unit) {
    override fun invoke(result: BeginInitializeChipResult) {
        emitter.onSuccess(result)
    }
}
