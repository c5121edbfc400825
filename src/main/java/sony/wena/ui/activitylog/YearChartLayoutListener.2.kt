/*
 * Finishes the year chart after layout: it casts the view to BarChart, applies year styling,
 * starts the left axis at zero, attaches the prepared bars and redraws. It then removes itself so
 * that later layout passes don't repeat this.
 */
package sony.wena.ui.activitylog

import android.view.View
import android.view.ViewTreeObserver
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData

/**
 * chartViewのレイアウト後に年表示の初期表示処理を行う
 */
class YearChartLayoutListener(
        private val view: View,
        private val chartData: BarData
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 年表示の場合のスタイル
     */
    override fun onGlobalLayout() {
        (view as BarChart).apply {
            applyYearChartStyle()

            // y軸(左側)
            axisLeft.apply {
                axisMinimum = 0f
            }

            data = chartData
            invalidate()
        }

        // レイアウト処理を行ったためリスナは不要なので削除
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
