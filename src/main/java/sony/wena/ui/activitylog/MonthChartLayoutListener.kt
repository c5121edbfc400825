/*
 * Styles a month bar chart after layout, sized to the number of days in the activity's month. It
 * starts the left axis at zero with four labels, installs the month x-axis renderer, then sets the
 * data and unregisters itself. The sleep chart's left axis holds minutes and is labelled in hours.
 */
package sony.wena.ui.activitylog

import android.view.View
import android.view.ViewTreeObserver
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import sony.wena.models.entity.activitylog.DateUnit
import sony.wena.util.activity.WenaDeviceLogActivity
import sony.wena.util.extension.getDay
import sony.wena.util.extension.setLastOfMonth
import java.util.Calendar

/**
 * chartViewのレイアウト後に月表示の初期表示処理を行う
 */
internal class MonthChartLayoutListener private constructor(
    private val view: View,
    private val activity: WenaDeviceLogActivity,
    private val calendar: () -> Calendar,
    private val chartData: BarData,
    private val leftAxisFormatter: IAxisValueFormatter?,
) : ViewTreeObserver.OnGlobalLayoutListener {

    constructor(view: View, activity: SleepLogActivity, chartData: BarData) :
        this(view, activity, { activity.calendar }, chartData, MonthHourLabelFormatter)

    constructor(view: View, activity: StressAndRecoveryLogActivity, chartData: BarData) :
        this(view, activity, { activity.calendar }, chartData, null)

    /**
     * 月表示の場合のスタイル
     */
    override fun onGlobalLayout() {
        val chart = view as BarChart
        // The day count is the day of the month's last day, for example 30 for April.
        chart.applyMonthChartStyle(calendar().setLastOfMonth().getDay())
        // y軸(左側)
        chart.axisLeft.run {
            axisMinimum = 0.0f
            labelCount = 4
            // Left axis values are minutes, shown as whole hours from zero.
            leftAxisFormatter?.let { valueFormatter = it }
        }
        // x軸
        activity.setXAxisRendererWhenMonth(chart, calendar().setLastOfMonth().getDay(), DateUnit.MONTH)
        chart.data = chartData
        chart.invalidate()
        // The listener is removed so this setup runs only on the first layout.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
