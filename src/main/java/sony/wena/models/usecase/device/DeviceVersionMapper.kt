/*
 * Returns the version of a DeviceInfo cast to DeviceVersion; the cast throws if the value is not a
 * DeviceVersion.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.DeviceVersion
import sony.wena.models.entity.device.v3.DeviceInfo

internal object DeviceVersionMapper : (DeviceInfo) -> DeviceVersion {
    override fun invoke(info: DeviceInfo): DeviceVersion {
        return info.version as DeviceVersion
    }
}
