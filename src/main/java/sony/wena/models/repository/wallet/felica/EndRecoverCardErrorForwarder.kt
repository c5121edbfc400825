/*
 * Wraps the SDK's ErrorData in a WalletException and signals it on the Single emitter, so the
 * end-recover-card Single fails.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.EndRecoverCardResult
import com.dorvero.wdpsdk.ErrorData

import io.reactivex.SingleEmitter

internal class EndRecoverCardErrorForwarder(private val em: SingleEmitter<EndRecoverCardResult>) : Function1<ErrorData, Unit> {
    override fun invoke(it: ErrorData): Unit {
        em.onError(WalletException(it))
    }
}
