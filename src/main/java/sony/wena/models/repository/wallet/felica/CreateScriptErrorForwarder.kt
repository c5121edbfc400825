/*
 * Wraps the SDK's ErrorData in a WalletException and signals it on the Single emitter, so the
 * create-script Single fails.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.CreateScriptResult
import com.dorvero.wdpsdk.ErrorData

import io.reactivex.SingleEmitter

internal class CreateScriptErrorForwarder(private val em: SingleEmitter<CreateScriptResult>) : Function1<ErrorData, Unit> {
    override fun invoke(it: ErrorData): Unit {
        em.onError(WalletException(it))
    }
}
