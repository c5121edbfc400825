/*
 * Turns an error into a Completable that first disables wired mode, then fails with the same
 * error; a failed disable replaces it.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.Completable
import io.reactivex.CompletableSource

private class ResetWiredOnCompletableError(
    val impl: SuicaUseCaseImpl
) : (Throwable) -> CompletableSource {
    override fun invoke(
        e: Throwable
    ): CompletableSource {
        return impl
            .seapi
            .setWiredEnabled(false)
            .andThen(Completable.error(e))
    }
}
