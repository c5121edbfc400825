/*
 * Swaps the display settings in a copy of the SettingsV3 value for the given ones, while the other
 * fields carry over from the input.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.v3.displaysetting.DisplaySettings
import sony.wena.models.entity.settings.SettingsV3

internal class UpdateDisplaySetting(
        private val displaySettings: DisplaySettings
) : (SettingsV3) -> SettingsV3 {

    override fun invoke(delta: SettingsV3): SettingsV3 {
        return delta.copy(
                display = displaySettings
        )
    }

}
