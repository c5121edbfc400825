/*
 * Configures a sleep day chart once its layout pass gives it a measured width. It then attaches
 * the data and unregisters itself, so it runs only once.
 */
package sony.wena.ui.activitylog

import android.view.View
import android.view.ViewTreeObserver
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import sony.wena.models.entity.activitylog.Behavior
import sony.wena.util.extension.dp
import sony.wena.views.widget.CustomChartsMarkerView

internal class SleepDayChartLayoutListener(
    private val view: View,
    private val sleepData: LineData,
    private val activity: SleepLogActivity,
    private val firstEntry: Behavior.Entry,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val chart = view as SleepDayChart
        chart.setScaleEnabled(false)
        chart.extraBottomOffset = 8.0f
        chart.minOffset = 0.0f
        chart.marker = CustomChartsMarkerView(chart.context, SleepDayMarkerLabel(sleepData, activity))
        // Clears any highlight so that an old marker is not drawn over the new data.
        chart.highlightValues(null)
        val xAxis = chart.xAxis
        // The x range ends at the last data set's xMax and uses measuredWidth, which is why this
        // setup waits for layout.
        xAxis.setRangeWithMargin(chart.context,
            maxValue = sleepData.dataSets.last().xMax,
            viewWidthPx = chart.measuredWidth,
            leftMarginDp = 49.dp,
            rightMarginDp = 37.dp)
        xAxis.valueFormatter = SleepDayChartXAxisFormatter(firstEntry, activity)
        chart.setXAxisRenderer(SleepLogActivity.SleepXAxisRenderer(chart.viewPortHandler, chart.xAxis, chart.getTransformer(
            YAxis.AxisDependency.LEFT), sleepData))
        val axisLeft = chart.axisLeft
        axisLeft.xOffset = 8f
        axisLeft.axisMaximum = 1.0f
        axisLeft.axisMinimum = -6.0f
        // Data is set only after the axes and renderer are configured, and invalidate then
        // redraws.
        chart.data = sleepData
        chart.invalidate()
        // Removing the listener stops the chart being set up again on every later layout.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
