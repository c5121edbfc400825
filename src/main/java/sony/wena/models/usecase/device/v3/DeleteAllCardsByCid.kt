/*
 * Turns one cid string into a delete call by wrapping it as Cid.Ascii and delegating to
 * deleteCardInner with the fixed user and force flag.
 */
package sony.wena.models.usecase.device.v3

import io.reactivex.CompletableSource
import sony.wena.models.entity.account.IdToken
import sony.wena.models.entity.nfc.Cid

private class DeleteAllCardsByCid(
    val impl: SuicaUseCaseImpl,
    val user: IdToken,
    val force: Boolean
) : (String) -> CompletableSource {
    override fun invoke(
        it: String
    ): CompletableSource {
        return impl.deleteCardInner(user, Cid.Ascii(it), force)
    }
}
