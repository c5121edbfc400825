/*
 * Returns a SettingsV3 copy with its vibration settings replaced by the given ones, matching the
 * other settings updaters in this package.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.v3.vibration.VibrationSettings
import sony.wena.models.entity.settings.SettingsV3

internal class UpdateVibrationSettings(
        private val vibrationSettings: VibrationSettings
) : (SettingsV3) -> SettingsV3 {

    override fun invoke(delta: SettingsV3): SettingsV3 {
        return delta.copy(
                vibration = vibrationSettings
        )
    }

}
