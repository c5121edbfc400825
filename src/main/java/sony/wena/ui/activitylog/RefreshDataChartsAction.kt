/*
 * Takes a loaded segment and its date range, draws the chart for the fixed date unit, then the
 * summary, and finally the coach mark if there is data.
 */
package sony.wena.ui.activitylog

import kotlin.Pair
import sony.wena.models.entity.activitylog.Behavior
import sony.wena.models.entity.activitylog.DateUnit
import sony.wena.util.DateRange

/**
 * グラフ更新処理
 */
internal class RefreshDataChartsAction(
    private val dateUnit: DateUnit,
    private val activity: SleepLogActivity,
) : (Pair<Behavior.Segment, DateRange>) -> Unit {
    override fun invoke(data: Pair<Behavior.Segment, DateRange>) {
        val segment = data.first
        val dateRange = data.second
        when (dateUnit) {
            // Day charts need only the segment, while the other units also take the range.
            DateUnit.DAY -> activity.setDayChart(segment)
            DateUnit.WEEK -> activity.setWeekChart(segment, dateRange)
            DateUnit.MONTH -> activity.setMonthChart(segment, dateRange)
            DateUnit.YEAR -> activity.setYearChart(segment, dateRange)
            else -> {
                // Any other unit fails here, before the summary is set.
                throw IllegalStateException(dateUnit.toString())
            }
        }
        activity.setSummary(segment, dateRange, dateUnit)
        // The coach mark shows only for a segment with data.
        if (segment.data.isNotEmpty()) {
            activity.showCoachMark()
        }
    }
}
