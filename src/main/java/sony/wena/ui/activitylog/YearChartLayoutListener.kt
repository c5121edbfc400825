/*
 * Applies year chart styling once the chart has laid out and sets a zero-based left axis labelled
 * in hours. It then attaches the data and unregisters itself.
 */
package sony.wena.ui.activitylog

import android.view.View
import android.view.ViewTreeObserver
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData

internal class YearChartLayoutListener(
    private val view: View,
    private val chartData: BarData,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val chart = view as BarChart
        applyYearChartStyle(chart)
        chart.axisLeft.run {
            axisMinimum = 0.0f
            labelCount = 4
            valueFormatter = YearHourLabelFormatter
        }
        chart.data = chartData
        chart.invalidate()
        // Removing the listener keeps later layouts from resetting the chart.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
