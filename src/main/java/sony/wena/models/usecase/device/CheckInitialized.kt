/*
 * Throws WenaDeviceException.NotInitialized when given false and does nothing when given true,
 * acting as a precondition check.
 */
package sony.wena.models.usecase.device

import sony.wena.models.usecase.exception.WenaDeviceException

internal object CheckInitialized : (Boolean) -> Unit {
    override fun invoke(initialized: Boolean) {
        if (!initialized) {
            throw WenaDeviceException.NotInitialized()
        }
    }
}
