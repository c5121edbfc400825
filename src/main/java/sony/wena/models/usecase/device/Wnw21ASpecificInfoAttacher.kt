/*
 * Copies a WenaDevice so that its deviceSpecificInfo holds the given idm, and builds a new
 * Wnw21ADeviceSpecificInfo when none exists.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.WenaDevice
import sony.wena.models.entity.device.v3.Wnw21ADeviceSpecificInfo

internal class Wnw21ASpecificInfoAttacher(private val idm: Long) : (WenaDevice?) -> WenaDevice {
    override fun invoke(device: WenaDevice?): WenaDevice {
        // A null device throws here, and existing info of any other type fails the cast.
        val deviceSpecificInfo = device!!.deviceSpecificInfo?.let { deviceSpecificInfo ->
            val wnw21ADeviceSpecificInfo = deviceSpecificInfo as Wnw21ADeviceSpecificInfo
            wnw21ADeviceSpecificInfo.copy(idm)
        } ?: Wnw21ADeviceSpecificInfo(idm)
        return device.copy(deviceSpecificInfo = deviceSpecificInfo)
    }
}
