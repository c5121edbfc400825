/*
 * Leaves all parsing of raw bytes into a DeviceInfo to DeviceInfo.parse.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.v3.DeviceInfo

internal object DeviceInfoParser : (ByteArray) -> DeviceInfo {
    override fun invoke(value: ByteArray): DeviceInfo {
        return DeviceInfo.parse(value)
    }
}
