/*
 * Lists the device-state errors: not initialized, not bonded, or needing a firmware update. The
 * last one carries the DeviceVersion that was found.
 */
package sony.wena.models.usecase.exception

import sony.wena.models.entity.device.DeviceVersion

sealed class WenaDeviceException : Exception() {

    class NotInitialized : WenaDeviceException()

    class FirmwareUpdateRequired(val deviceVersion: DeviceVersion) : WenaDeviceException()

    class NotBonded : WenaDeviceException()
}
