/*
 * Turns an x value, read as minutes after the first entry's start, into a clock time label.
 */
package sony.wena.ui.activitylog

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import sony.wena.models.entity.activitylog.Behavior
import sony.wena.util.extension.defaultCalendarOf
import java.util.concurrent.TimeUnit

internal class SleepDayChartXAxisFormatter(
    private val firstEntry: Behavior.Entry,
    private val activity: SleepLogActivity,
) : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        // For example, a value of 90 adds 5,400,000 ms to the start time, and toLong drops
        // fractional minutes.
        val startLog = defaultCalendarOf(firstEntry.startAt.time + TimeUnit.MINUTES.toMillis(value.toLong()))
        return activity.formatTime(startLog)
    }
}
