/*
 * Finishes the day chart after layout: it casts the view to CombinedChart and applies day styling
 * with the current day start time. It then fixes the left axis to 0–100 with integer labels,
 * attaches the prepared data and redraws. The listener removes itself, so it runs once per
 * registration.
 */
package sony.wena.ui.activitylog

import android.view.View
import android.view.ViewTreeObserver
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.CombinedData

/**
 * chartViewのレイアウト後に日表示の初期表示処理を行う
 */
class DayChartLayoutListener(
        private val view: View,
        private val activity: StressAndRecoveryLogActivity,
        private val combinedChartData: CombinedData
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 日表示の場合のスタイル
     */
    override fun onGlobalLayout() {
        (view as CombinedChart).apply {
            // The activity's dayStartTime must already hold a value, or !! throws.
            applyDayChartStyle(activity.activityLogUseCase.dayStartTime.value!!)

            // y軸(左側)
            with(axisLeft) {
                axisMinimum = 0f
                axisMaximum = 100f

                labelCount = 4
                valueFormatter = WholeNumberFormatter // 小数点表示回避用
            }

            data = combinedChartData
            invalidate()
        }

        // レイアウト処理を行ったためリスナは不要なので削除
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
