/*
 * Extracts the IdToken carried by an AuthToken, so later steps work with that token alone.
 */
package sony.wena.models.usecase.device.v3

import sony.wena.models.entity.account.AuthToken
import sony.wena.models.entity.account.IdToken

private object AuthTokenToIdToken : (AuthToken) -> IdToken {
    override fun invoke(
        it: AuthToken
    ): IdToken {
        return it.idToken
    }
}
