/*
 * Returns a SettingsV3 copy whose schedule settings are the given ones, with every other field
 * carried over from the input.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.v3.schedule.ScheduleSettings
import sony.wena.models.entity.settings.SettingsV3

internal class UpdateScheduleSetting(
        private val scheduleSettings: ScheduleSettings
) : (SettingsV3) -> SettingsV3 {

    override fun invoke(delta: SettingsV3): SettingsV3 {
        return delta.copy(
                schedule = scheduleSettings
        )
    }

}
