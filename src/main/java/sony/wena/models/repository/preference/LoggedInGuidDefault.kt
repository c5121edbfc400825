/*
 * Supplies null as a fixed default of nullable Guid type.
 */
package sony.wena.models.repository.preference

import sony.wena.models.entity.account.Guid

internal object LoggedInGuidDefault : () -> Guid? {
    override fun invoke(): Guid? {
        return null
    }
}
