/*
 * Reads the vibration settings from a SettingsV3; the parameter is non-null, so callers must
 * resolve missing settings first.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.v3.vibration.VibrationSettings
import sony.wena.models.entity.settings.SettingsV3

internal object VibrationSettingsMapper : (SettingsV3) -> VibrationSettings {
    override fun invoke(settings: SettingsV3): VibrationSettings {
        return settings.vibration
    }
}
