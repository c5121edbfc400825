/*
 * Builds a new steps dashboard item factory for each given date.
 */
package sony.wena.ui.activitylog

import java.util.Date

internal object StepsDashboardItemCreator :
    (Date) -> StepsDashboardItemFactory {
    override fun invoke(date: Date) = StepsDashboardItemFactory(date)
}
