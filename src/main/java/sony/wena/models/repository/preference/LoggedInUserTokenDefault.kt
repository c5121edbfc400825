/*
 * Supplies null as a fixed default of nullable AuthToken type.
 */
package sony.wena.models.repository.preference

import sony.wena.models.entity.account.AuthToken

internal object LoggedInUserTokenDefault : () -> AuthToken? {
    override fun invoke(): AuthToken? {
        return null
    }
}
