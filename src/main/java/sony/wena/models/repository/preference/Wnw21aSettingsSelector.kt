/*
 * Takes the wnw21a settings out of UserSettings, and yields null when either the settings or that
 * field is null.
 */
package sony.wena.models.repository.preference

import sony.wena.models.entity.settings.SettingsV3
import sony.wena.models.entity.settings.UserSettings

internal object Wnw21aSettingsSelector : Function1<UserSettings?, SettingsV3?> {
    override fun invoke(settings: UserSettings?) = settings?.wnw21a
}
