/*
 * Reads the serial number of a DeviceInfo in its string form.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.v3.DeviceInfo

internal object DeviceSerialNumberMapper : (DeviceInfo) -> String {
    override fun invoke(info: DeviceInfo): String {
        return info.serialNumberAsString
    }
}
