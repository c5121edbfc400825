/*
 * Wraps the SDK's ErrorData in a WalletException and signals it on the Single emitter, so the
 * end-restrict-access-card Single fails.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.EndRestrictAccessCardResult
import com.dorvero.wdpsdk.ErrorData

import io.reactivex.SingleEmitter

internal class EndRestrictAccessCardErrorForwarder(private val em: SingleEmitter<EndRestrictAccessCardResult>) : Function1<ErrorData, Unit> {
    override fun invoke(it: ErrorData): Unit {
        em.onError(WalletException(it))
    }
}
