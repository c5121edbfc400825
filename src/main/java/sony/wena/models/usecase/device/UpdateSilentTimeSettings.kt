/*
 * Stores the given IgnoreNotifications value in the ignoreNotifications field of a SettingsV3
 * copy, and nothing else in the settings changes.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.v3.night.IgnoreNotifications
import sony.wena.models.entity.settings.SettingsV3

internal class UpdateSilentTimeSettings(
        private val ignoreNotifications: IgnoreNotifications
) : (SettingsV3) -> SettingsV3 {

    override fun invoke(delta: SettingsV3): SettingsV3 {
        return delta.copy(
                ignoreNotifications = ignoreNotifications
        )
    }

}
