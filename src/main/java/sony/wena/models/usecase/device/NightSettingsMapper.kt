/*
 * Returns the autoPowerOff value of a SettingsV3, or null when no settings object is supplied.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.v3.AutoPowerOff
import sony.wena.models.entity.settings.SettingsV3

internal object NightSettingsMapper : (SettingsV3?) -> AutoPowerOff? {
    override fun invoke(settings: SettingsV3?): AutoPowerOff? {
        return settings?.autoPowerOff
    }
}
