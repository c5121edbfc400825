/*
 * Returns a copy of the SettingsV3 value with its disconnected settings replaced by the given
 * ones, leaving the other fields untouched.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.v3.DisconnectedSettings
import sony.wena.models.entity.settings.SettingsV3

internal class UpdateDisconnectedSettings(
        private val disconnectedSettings: DisconnectedSettings
) : (SettingsV3) -> SettingsV3 {

    override fun invoke(delta: SettingsV3): SettingsV3 {
        return delta.copy(
                disconnectedSettings = disconnectedSettings
        )
    }

}
