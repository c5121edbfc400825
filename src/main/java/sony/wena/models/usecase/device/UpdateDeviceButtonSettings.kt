/*
 * Returns a copy of the SettingsV3 value with its device button settings replaced by the given
 * ones and everything else unchanged.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.v3.devicebutton.DeviceButtonSettings
import sony.wena.models.entity.settings.SettingsV3

internal class UpdateDeviceButtonSettings(
        private val deviceButtonSettings: DeviceButtonSettings
) : (SettingsV3) -> SettingsV3 {

    override fun invoke(delta: SettingsV3): SettingsV3 {
        return delta.copy(
                button = deviceButtonSettings
        )
    }

}
