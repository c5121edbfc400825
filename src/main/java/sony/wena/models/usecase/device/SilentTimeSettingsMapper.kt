/*
 * Returns the ignoreNotifications part of a SettingsV3 through a safe call, so a missing settings
 * object gives null.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.v3.night.IgnoreNotifications
import sony.wena.models.entity.settings.SettingsV3

internal object SilentTimeSettingsMapper : (SettingsV3?) -> IgnoreNotifications? {
    override fun invoke(settings: SettingsV3?): IgnoreNotifications? {
        return settings?.ignoreNotifications
    }
}
