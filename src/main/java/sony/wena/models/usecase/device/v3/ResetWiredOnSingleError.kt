/*
 * Disables wired mode, then fails with the original error typed as a Unit Single; if disabling
 * fails, that error surfaces instead.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.Single
import io.reactivex.SingleSource

private class ResetWiredOnSingleError(
    val impl: SuicaUseCaseImpl
) : (Throwable) -> SingleSource<*> {
    override fun invoke(
        e: Throwable
    ): SingleSource<*> {
        return impl
            .seapi
            .setWiredEnabled(false)
            .andThen(Single.error<Unit>(e))

    }
}
