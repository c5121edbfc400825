/*
 * Styles a month bar chart after layout, sized to the number of days in the activity's month. It
 * then sets the data and unregisters itself.
 */
package sony.wena.ui.activitylog

import android.view.View
import android.view.ViewTreeObserver
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import sony.wena.models.entity.activitylog.DateUnit
import sony.wena.util.extension.getDay
import sony.wena.util.extension.setLastOfMonth

internal class MonthChartLayoutListener(
    private val view: View,
    private val activity: SleepLogActivity,
    private val chartData: BarData,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val chart = view as BarChart
        applyMonthChartStyle(chart, activity.calendar.setLastOfMonth().getDay())
        chart.axisLeft.run {
            axisMinimum = 0.0f
            labelCount = 4
            // Left axis values are minutes, shown as whole hours from zero.
            valueFormatter = MonthHourLabelFormatter
        }
        activity.setXAxisRendererWhenMonth(chart, activity.calendar.setLastOfMonth().getDay(), DateUnit.MONTH)
        chart.data = chartData
        chart.invalidate()
        // The listener is removed so this setup runs only on the first layout.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
