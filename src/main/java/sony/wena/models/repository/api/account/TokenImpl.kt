/*
 * Singleton that hands bearer formatting to IdToken.toBearerString.
 */
package sony.wena.models.repository.api.account

import sony.wena.models.entity.account.IdToken

object TokenImpl : Token {
    override fun toBearer(token: IdToken): String = token.toBearerString()
}
