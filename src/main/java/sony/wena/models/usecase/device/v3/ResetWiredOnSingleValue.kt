/*
 * Disables wired mode before passing a value on, emitting the same value once
 * setWiredEnabled(false) has completed.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.Single
import io.reactivex.SingleSource

private class ResetWiredOnSingleValue(
    val impl: SuicaUseCaseImpl
) : (Any?) -> SingleSource<*> {
    override fun invoke(
        o: Any?
    ): SingleSource<*> {
        return impl
            .seapi
            .setWiredEnabled(false)
            .andThen(Single.just(o))
    }
}
