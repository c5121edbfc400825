/*
 * Finishes the month chart after layout: it casts the view to BarChart and styles it for the
 * number of days in the activity's month. It starts the left axis at zero with four labels,
 * installs the month x-axis renderer, attaches the prepared bars and redraws. It removes itself
 * after the first callback.
 */
package sony.wena.ui.activitylog

import android.view.View
import android.view.ViewTreeObserver
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import sony.wena.models.entity.activitylog.DateUnit
import sony.wena.util.extension.getDay
import sony.wena.util.extension.setLastOfMonth

/**
 * chartViewのレイアウト後に月表示の初期表示処理を行う
 */
class MonthChartLayoutListener(
        private val view: View,
        private val activity: StressAndRecoveryLogActivity,
        private val chartData: BarData
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 月表示の場合のスタイル
     */
    override fun onGlobalLayout() {
        (view as BarChart).apply {
            // The day count is the day of the month's last day, for example 30 for April.
            applyMonthChartStyle(activity.calendar.setLastOfMonth().getDay())

            // y軸(左側)
            with(axisLeft) {
                axisMinimum = 0f

                labelCount = 4
            }

            // x軸
            activity.setXAxisRendererWhenMonth(
                    chart = this,
                    dayCount = activity.calendar.setLastOfMonth().getDay(),
                    unit = DateUnit.MONTH
            )

            data = chartData
            invalidate()
        }

        // レイアウト処理を行ったためリスナは不要なので削除
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
