/*
 * Draws the heart-rate preview row: a day-long line chart of readings averaged into 15-minute
 * buckets, one line per continuous run, with a dot on the newest reading, plus the day's average
 * as a number. Chart setup waits for the next global layout pass, after the chart has been
 * measured, and the listener removes itself once it has run. A null item or a day with no readings
 * hides the chart and shows a dash.
 */
package sony.wena.ui.activitylog

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import java.util.Date
import java.util.concurrent.TimeUnit
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.HeartRatePreviewBinding
import sony.wena.models.entity.activitylog.HeartRate
import sony.wena.models.entity.settings.DayStartTime
import sony.wena.util.DateRange
import sony.wena.util.extension.getThemeColorInt

class HeartRatePreview(private val binding: HeartRatePreviewBinding): DashboardPreviewHolder<Pair<HeartRate.Segment, DateRange>>(binding.root) {

    /**
     * Scratch value passed to every theme color lookup in this holder.
     */
    private val reuse = TypedValue()

    private val heartRateChartColor: Int by lazy {
        context.getThemeColorInt(R.attr.AppThemeHeartRateChartColor, reuse)
    }
    private val heartRateChartGradation: List<Int> by lazy {
        listOf(
            R.attr.AppThemeHeartRateChartColorAlpha1,
            R.attr.AppThemeHeartRateChartColorAlpha2,
            R.attr.AppThemeHeartRateChartColorAlpha3
        ).map { context.getThemeColorInt(it, reuse) }
    }

    override fun View.bind(item: Pair<HeartRate.Segment, DateRange>?, dayStartTime: DayStartTime) {

        when (item) {
            null -> bindEmpty(view)
            else -> {
                val segment = item.first
                val dateRange = item.second
                if (segment.data.isEmpty()) {
                    bindEmpty(view)
                } else {
                    binding.chart.visibility = View.VISIBLE
                    // Each piece becomes its own LineDataSet below, so the chart draws the pieces
                    // as separate lines.
                    val continuous = segment.splitByContinuous()
                    // The newest reading, as raw minutes since the range start and not bucketed; a
                    // reading at 14:37 on a range starting at 00:00 gives x = 877.
                    val lastEntry = continuous.last().entries.last().let {
                        TimeUnit.MILLISECONDS.toMinutes(
                            it.key.time - dateRange.start.time
                        ) to it.value
                    }.let {
                        Entry(it.first.toFloat(), it.second.toFloat())
                    }
                    val dataSets = continuous.map {
                        it.toLineDataSet(dateRange).applyChartStyle()
                    }.toMutableList().also {
                        // The raw last point is appended to the final bucketed line so that line
                        // reaches the newest reading, and it is also drawn on its own as the dot
                        // dataset.
                        it.last().addEntry(lastEntry)
                    } + listOf(lastEntry).toLineDataSet().applyLastCircleStyle()
                    val data = LineData(dataSets)
                    // A new listener is added on every bind; it is removed only after it has run
                    // once.
                    binding.chart.viewTreeObserver.apply {
                        addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                binding.chart.applyDayChartStyle(dayStartTime)
                                binding.chart.setTouchEnabled(false)
                                binding.chart.xAxis.apply {
                                    setEnabled(false)
                                    axisMinimum = 0f
                                    // The x axis spans 0 to 1440 minutes, one full day measured
                                    // from the range start.
                                    axisMaximum = TimeUnit.DAYS.toMinutes(1).toFloat()
                                }
                                binding.chart.axisLeft.apply {
                                    setEnabled(false)
                                    axisMinimum = 0f
                                }
                                binding.chart.setExtraOffsets(0f, 0f, 0f, 0f)
                                binding.chart.data = data
                                binding.chart.invalidate()
                                binding.chart.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }

                        })
                    }

                    // Averaged over the raw readings, not over the 15-minute buckets, then
                    // truncated.
                    bindValue(view, segment.data.values.average().toInt())
                }
            }
        }
    }

    /**
     * Converts each reading to minutes since the range start and rounds down to a multiple of 15,
     * then averages each bucket. Readings at minute 3 (70) and minute 14 (80) give one point at 0
     * with 75, and minute 15 starts the next bucket. toMap keeps only the last value when two
     * readings fall in the same minute.
     */
    private fun Map<Date, Int>.toLineDataSet(dateRange: DateRange): LineDataSet {
        return map { (date, value) ->
            TimeUnit.MILLISECONDS.toMinutes(date.time - dateRange.start.time) to value
        }.toMap().map {
            it.key/15*15 to it.value
        }.groupBy({it.first}, {it.second}).map {
            it.key to it.value.average()
        }.map {
            Entry(it.first.toFloat(), it.second.toFloat())
        }.toLineDataSet()
    }

    private fun bindEmpty(view: View) {
        binding.chart.visibility = View.INVISIBLE
        binding.valueView.text = "-"
    }

    private fun bindValue(view: View, value: Int) {
        // The comma flag adds locale grouping separators, so 1234 shows as "1,234" in an English
        // locale.
        binding.valueView.text = String.format("%,d", value)
    }

    /**
     * The dataset has no label.
     */
    private fun List<Entry>.toLineDataSet() = LineDataSet(this, null)

    private fun LineDataSet.applyChartStyle(): LineDataSet {
        color = heartRateChartColor
        setDrawValues(false)
        setDrawCircles(false)
        setDrawHorizontalHighlightIndicator(false)

        val gradientDrawable = GradientDrawable()
        gradientDrawable.colors = heartRateChartGradation.toIntArray()
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setSize(450, 150)

        fillDrawable = gradientDrawable
        fillAlpha = 1
        setDrawFilled(true)

        return this
    }

    private fun LineDataSet.applyLastCircleStyle(): LineDataSet {
        setDrawValues(false)
        setDrawCircles(true)
        setDrawCircleHole(false)
        setCircleColor(heartRateChartColor)
        setDrawHorizontalHighlightIndicator(false)

        // 最も時間が新しい点だけグラフの終端に丸を表示する
        return this
    }
}
