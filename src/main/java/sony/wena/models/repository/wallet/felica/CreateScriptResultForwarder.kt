/*
 * Passes a create-script result straight to the wrapped Single emitter, so the Single completes
 * with that value.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.CreateScriptResult

import io.reactivex.SingleEmitter

internal class CreateScriptResultForwarder(private val emitter: SingleEmitter<CreateScriptResult>) : Function1<CreateScriptResult, Unit> {
    override fun invoke(p1: CreateScriptResult): Unit {
        emitter.onSuccess(p1)
    }
}
