/*
 * Replaces the alarm list in a copy of the SettingsV3 value with the one held by the given
 * AlarmSettingsList, leaving other fields as given.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.v3.night.AlarmSettingsList
import sony.wena.models.entity.settings.SettingsV3

internal class UpdateAlarmSettingsList(
        private val alarmSettingsList: AlarmSettingsList
) : (SettingsV3) -> SettingsV3 {

    override fun invoke(delta: SettingsV3): SettingsV3 {
        return delta.copy(
                alarm = alarmSettingsList.alarmList
        )
    }

}
