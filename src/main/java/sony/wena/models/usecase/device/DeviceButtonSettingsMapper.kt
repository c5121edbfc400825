/*
 * Extracts the button settings from a SettingsV3, and returns null when the settings object itself
 * is null.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.v3.devicebutton.DeviceButtonSettings
import sony.wena.models.entity.settings.SettingsV3

internal object DeviceButtonSettingsMapper : (SettingsV3?) -> DeviceButtonSettings? {
    override fun invoke(settings: SettingsV3?): DeviceButtonSettings? {
        return settings?.button
    }
}
