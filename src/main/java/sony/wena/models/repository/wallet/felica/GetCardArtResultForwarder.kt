/*
 * Passes a get-card-art result straight to the wrapped Single emitter, so the Single completes
 * with that value.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.GetCardArtResult

import io.reactivex.SingleEmitter

internal class GetCardArtResultForwarder(private val emitter: SingleEmitter<GetCardArtResult>) : Function1<GetCardArtResult, Unit> {
    override fun invoke(p1: GetCardArtResult): Unit {
        emitter.onSuccess(p1)
    }
}
