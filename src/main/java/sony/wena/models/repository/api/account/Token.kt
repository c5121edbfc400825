/*
 * Abstracts bearer formatting of an IdToken; get always returns the TokenImpl singleton.
 */
package sony.wena.models.repository.api.account

import sony.wena.models.entity.account.IdToken

interface  Token {
    fun toBearer(token: IdToken): String

    companion object {
        fun get(): Token = TokenImpl
    }
}
