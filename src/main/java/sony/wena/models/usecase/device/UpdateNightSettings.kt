/*
 * Sets only the autoPowerOff field of a SettingsV3 copy to the given value; all other fields carry
 * over from the input.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.v3.AutoPowerOff
import sony.wena.models.entity.settings.SettingsV3

internal class UpdateNightSettings(
        private val autoPowerOff: AutoPowerOff
) : (SettingsV3) -> SettingsV3 {

    override fun invoke(delta: SettingsV3): SettingsV3 {
        return delta.copy(
                autoPowerOff = autoPowerOff
        )
    }

}
