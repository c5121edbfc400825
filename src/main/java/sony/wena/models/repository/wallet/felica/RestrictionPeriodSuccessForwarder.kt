/*
 * Hands the restriction-period result from the SDK's success callback to the waiting Single
 * emitter as its success value.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.GetRestrictionPeriodResult

import io.reactivex.SingleEmitter

internal class RestrictionPeriodSuccessForwarder(
    private val emitter: SingleEmitter<GetRestrictionPeriodResult>,
) : (GetRestrictionPeriodResult) -> Unit {
    override fun invoke(result: GetRestrictionPeriodResult) {
        emitter.onSuccess(result)
    }
}
