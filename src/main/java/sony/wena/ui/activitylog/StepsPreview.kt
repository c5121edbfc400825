/*
 * Draws one day's step counts as a small bar chart, with the day's total beneath it, or shows a
 * dash when there is nothing to show. bind takes a segment and its date range, drops zero counts,
 * and sums the rest into 15-minute slots counted from the range start. It then applies the shared
 * day chart style and hands the bars to the chart. Every path through bind ends by setting the
 * value text.
 */
package sony.wena.ui.activitylog

import android.view.View
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import java.util.concurrent.TimeUnit
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.StepsPreviewBinding
import sony.wena.models.entity.activitylog.Steps
import sony.wena.models.entity.activitylog.sumValues
import sony.wena.models.entity.settings.DayStartTime
import sony.wena.util.DateRange
import sony.wena.util.extension.getThemeColorInt

/**
 * 歩数データのプレビュー
 */
class StepsPreview(
        private val binding: StepsPreviewBinding
) : DashboardPreviewHolder<Pair<Steps.Segment, DateRange>>(binding.root) {

    /**
     * Resolved from the theme on first use and reused on every later bind.
     */
    private val stepsChartColor by lazy { context.getThemeColorInt(R.attr.AppThemeStepsChartColor) }

    override fun View.bind(item: Pair<Steps.Segment, DateRange>?, dayStartTime: DayStartTime) {
        if (item == null) {
            bindEmpty()
            return
        }

        val (segment, dateRange) = item

        // Zero counts are dropped, so a day that holds only zeros is shown as empty rather than as
        // a flat chart.
        val value = segment.data.filterValues { it != 0 }

        if (value.isEmpty()) {
            bindEmpty()

        } else {
            // Made visible again because bindEmpty may have hidden it. Below, minute offsets are
            // floored to 15-minute slots: a reading 547 minutes after the range start joins the
            // bar at 540.
            binding.chart.visibility = View.VISIBLE

            // 15分ごとに歩数を合計する
            val chartData = value
                    .mapKeys { TimeUnit.MILLISECONDS.toMinutes(it.key.time - dateRange.start.time) }
                    .entries
                    .groupBy({ 15 * (it.key / 15) }, { it.value })
                    .mapValues { it.value.sum() }
                    .map { BarEntry(it.key.toFloat(), it.value.toFloat()) }
                    .let { BarDataSet(it, null).apply {
                        color = stepsChartColor
                        setDrawValues(false)
                    }}
                    .let { BarData(it).apply { barWidth = 6f } } // 幅6分

            binding.chart.apply {
                applyDayChartStyle(dayStartTime)

                setTouchEnabled(false) // プレビューなのでタッチ無効

                // x軸
                xAxis.apply {
                    isEnabled = false
                    axisMinimum = 0f
                    // 1440, the same scale as the minute offsets, so each 6-wide bar sits inside
                    // its 15-minute slot.
                    axisMaximum = TimeUnit.DAYS.toMinutes(1).toFloat() // 24時間分
                }

                // y軸(左側)
                axisLeft.apply {
                    isEnabled = false
                    axisMinimum = 0f
                }

                setExtraOffsets(0f, 0f, 0f, 0f) // プレビューなので全部0

                data = chartData
                invalidate()
            }

            bindValue(value.sumValues())
        }
    }

    private fun View.bindEmpty() {
        binding.chart.visibility = View.INVISIBLE
        binding.valueView.text = "-"
    }

    private fun View.bindValue(value: Int) {
        binding.valueView.text = "%,d".format(value)
    }
}
