/*
 * Wraps the alarm field of a SettingsV3 in a new AlarmSettingsList, and passes a null settings
 * object through as null.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.v3.night.AlarmSettingsList
import sony.wena.models.entity.settings.SettingsV3

internal object AlarmSettingsListMapper : (SettingsV3?) -> AlarmSettingsList? {
    override fun invoke(settings: SettingsV3?): AlarmSettingsList? {
        return settings?.let { AlarmSettingsList(it.alarm) }
    }
}
