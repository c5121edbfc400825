/*
 * Completes the pending card-list Single with the result that the SDK passes to its success
 * callback.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.GetCardListResult

import io.reactivex.SingleEmitter

internal class CardListSuccessForwarder(
    private val emitter: SingleEmitter<GetCardListResult>,
) : (GetCardListResult) -> Unit {
    override fun invoke(result: GetCardListResult) {
        emitter.onSuccess(result)
    }
}
