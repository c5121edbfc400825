/*
 * Pairs a date with the in-dial item selection read from the settings given at construction,
 * leaving the date unchanged.
 */
package sony.wena.ui.activitylog

import sony.wena.models.entity.activitylog.dashboard.DashboardSettings
import java.util.Date

internal class InDialLiveDataMapper(
    private val settings: DashboardSettings
) : (Date) -> Pair<List<DashboardSettings.ItemType>, Date> {
    override fun invoke(date: Date) = settings.inDialSelection to date
}
