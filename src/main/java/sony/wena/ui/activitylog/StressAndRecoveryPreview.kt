/*
 * Fills a dashboard card with a one-day stress and recovery bar chart and an average figure, or
 * shows a dash when every sample is zero or the item is null. bind drops zero samples, turns each
 * timestamp into minutes after the range start, averages them into 15-minute buckets and groups
 * the buckets by level into colored bar sets. Chart styling and the data are applied later, on the
 * first global layout pass. Negative values mean recovery and positive values mean stress, and
 * bars are drawn at their absolute height.
 */
package sony.wena.ui.activitylog

import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.StressAndRecoveryPreviewBinding
import sony.wena.models.entity.activitylog.Stress
import sony.wena.models.entity.settings.DayStartTime
import sony.wena.util.DateRange
import sony.wena.util.extension.getThemeColorInt
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class StressAndRecoveryPreview(
        private val binding: StressAndRecoveryPreviewBinding
) : DashboardPreviewHolder<Pair<Stress.Segment, DateRange>>(binding.root) {

    /**
     * The list is indexed by the level from Stress.levelFrom, running from high recovery to high
     * stress, so the two orders must match. Colors are resolved from the theme on first use.
     */
    private val stressChartColors: List<Int> by lazy {
        val tv = TypedValue()
        listOf(
                R.attr.AppThemeRecoveryColorHigh,
                R.attr.AppThemeRecoveryColorMedium,
                R.attr.AppThemeRecoveryColorLow,
                R.attr.AppThemeStressColorLow,
                R.attr.AppThemeStressColorMedium,
                R.attr.AppThemeStressColorHigh
        ).map { context.getThemeColorInt(it, tv) }
    }

    override fun View.bind(item: Pair<Stress.Segment, DateRange>?, dayStartTime: DayStartTime) {
        if (item == null) {
            return bindEmpty()
        }
        val (segment, range) = item

        val data = segment.data.filterValues { it != 0 }

        if (data.isEmpty()) {
            bindEmpty()
        } else {
            binding.chart.visibility = View.VISIBLE

            // For example, samples of -40 at 37 minutes and -20 at 44 minutes after range.start
            // both fall in bucket 30 and average to -30. That bucket is drawn at x=30 with height
            // 30 in the color for its level.
            segment.data
                    .filterValues { it != 0 }
                    .mapKeys { (time, _) -> TimeUnit.MILLISECONDS.toMinutes(time.time - range.start.time) }
                    // average the values over 15-minute buckets
                    .entries
                    .groupBy({ (mins, _) -> (mins / 15) * 15 }, { (_, value) -> value })
                    .mapValues { (_, values) -> values.average().toInt() }
                    .entries
                    .groupBy({ (_, value) -> Stress.levelFrom(value) }, { (mins, value) -> BarEntry(mins.toFloat(), abs(value).toFloat()) })
                    .map { (level, values) -> BarDataSet(values, "").apply { color = stressChartColors[level]; setDrawValues(false) } }
                    .let { barDataSet ->
                        BarData(barDataSet).apply { barWidth = 6f } to binding.chart
                    }
                    .let { (data, chart) ->
                        chart.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            // Styling waits until the chart has been laid out. The listener
                            // removes itself after one run, so each bind adds exactly one pending
                            // setup.
                            override fun onGlobalLayout() {
                                chart.applyDayChartStyle(dayStartTime)
                                chart.setTouchEnabled(false)

                                chart.xAxis.apply {
                                    isEnabled = false
                                    axisMinimum = 0f
                                    // The x axis spans 0 to 1440 minutes, so bucket offsets map
                                    // straight onto a one-day width.
                                    axisMaximum = TimeUnit.DAYS.toMinutes(1).toFloat()
                                }

                                chart.axisLeft.apply {
                                    isEnabled = false
                                    axisMinimum = 0f
                                    // The y axis is fixed at 0 to 100 for the absolute bar
                                    // heights.
                                    axisMaximum = 100f
                                }

                                chart.setExtraOffsets(0f, 0f, 0f, 0f)

                                chart.data = data
                                chart.invalidate()

                                chart.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        })
                    }

            // The headline is the mean of the raw nonzero samples, not of the buckets, and toInt
            // truncates toward zero. For example, samples of -10 and 30 give 10, which is shown as
            // stress.
            val value = data.toSortedMap()
                    .values
                    .average()
                    .toInt()
            bindValue(value)
        }
    }

    /**
     * INVISIBLE rather than GONE, so the card keeps its layout size when there is no data.
     */
    private fun View.bindEmpty() {
        binding.chart.visibility = View.INVISIBLE
        binding.valueView.text = "-"
        binding.stressOrRecovery.text = ""
    }

    private fun View.bindValue(value: Int) {
        // The sign is dropped and digits are grouped, because the label below carries the stress
        // or recovery direction.
        binding.valueView.text = String.format("%,d", abs(value))
        binding.stressOrRecovery.setText(
                when {
                    value < 0 -> R.string.stressAndRecoveryRecovery
                    value < 0 -> throw IllegalStateException(value.toString())
                    else -> R.string.stressAndRecoveryStress
                }
        )
    }
}
