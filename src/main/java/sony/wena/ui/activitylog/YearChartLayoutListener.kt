/*
 * Applies year chart styling once the chart has laid out and starts the left axis at zero; the
 * sleep chart's left axis holds minutes and gets four labels in hours. It then attaches the data
 * and unregisters itself.
 */
package sony.wena.ui.activitylog

import android.view.View
import android.view.ViewTreeObserver
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.formatter.IAxisValueFormatter

/**
 * chartViewのレイアウト後に年表示の初期表示処理を行う
 */
internal class YearChartLayoutListener(
    private val view: View,
    private val chartData: BarData,
    private val leftAxisFormatter: IAxisValueFormatter? = YearHourLabelFormatter,
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * 年表示の場合のスタイル
     */
    override fun onGlobalLayout() {
        val chart = view as BarChart
        chart.applyYearChartStyle()
        // y軸(左側)
        chart.axisLeft.run {
            axisMinimum = 0.0f
            leftAxisFormatter?.let {
                labelCount = 4
                valueFormatter = it
            }
        }
        chart.data = chartData
        chart.invalidate()
        // Removing the listener keeps later layouts from resetting the chart.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
