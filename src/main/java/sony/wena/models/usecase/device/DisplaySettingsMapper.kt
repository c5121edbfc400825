/*
 * Extracts the display settings from a SettingsV3, and yields null whenever the settings object
 * passed in is null.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.v3.displaysetting.DisplaySettings
import sony.wena.models.entity.settings.SettingsV3

internal object DisplaySettingsMapper : (SettingsV3?) -> DisplaySettings? {
    override fun invoke(settings: SettingsV3?): DisplaySettings? {
        return settings?.display
    }
}
