/*
 * Extracts the schedule settings from a SettingsV3, and produces null instead of throwing when the
 * settings are null.
 */
package sony.wena.models.usecase.device

import sony.wena.models.entity.device.v3.schedule.ScheduleSettings
import sony.wena.models.entity.settings.SettingsV3

internal object ScheduleSettingsMapper : (SettingsV3?) -> ScheduleSettings? {
    override fun invoke(settings: SettingsV3?): ScheduleSettings? {
        return settings?.schedule
    }
}
