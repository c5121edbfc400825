/*
 * Shows a small VO2 max chart and summary for a dashboard card from one segment of readings and
 * the date range it belongs to. The bind extension drops zero readings, buckets the remaining days
 * into three-day averages for a line chart, and prints the latest reading along with the first and
 * last reading dates. Chart styling and data are applied from a one-shot global-layout listener,
 * and an empty or missing segment hides the chart and shows a dash instead.
 */
package sony.wena.ui.activitylog

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import java.util.Date
import java.util.concurrent.TimeUnit
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.Vo2maxPreviewBinding
import sony.wena.models.entity.activitylog.Vo2Max
import sony.wena.models.entity.settings.DayStartTime
import sony.wena.util.DateRange
import sony.wena.util.extension.defaultCalendarOf
import sony.wena.util.extension.getDay
import sony.wena.util.extension.getMonth
import sony.wena.util.extension.getThemeColorInt

class Vo2MaxPreview(
    private val binding: Vo2maxPreviewBinding,
) : DashboardPreviewHolder<Pair<Vo2Max.Segment, DateRange>>(binding.root) {

    /**
     * Scratch TypedValue passed to the theme lookup for the transparent fill color.
     */
    private val reuse = TypedValue()

    private val vo2MaxChartColor: Int by lazy {
        context.getThemeColorInt(R.attr.AppThemeVo2MaxChartColor)
    }

    private val vo2MaxChartFillGradation: List<Int> by lazy {
        listOf(
            vo2MaxChartColor and 0x00FF_FFFF or 0x99_00_00_00.toInt(),
            context.getThemeColorInt(R.attr.AppThemeChartFillColorTransparent, reuse),
        )
    }

    override fun View.bind(item: Pair<Vo2Max.Segment, DateRange>?, dayStartTime: DayStartTime) {
        if (item == null) {
            bindEmpty(this)
            return
        }

        val (segment, range) = item
        // Zero readings are dropped, so they never enter the averages or become the shown latest
        // value or date span; the sorted map orders readings by date, which firstKey and lastKey
        // rely on.
        val sortedMap = segment.data.filterValues { it != 0 }.toSortedMap()
        val start = range.start

        if (sortedMap.isEmpty()) {
            bindEmpty(this)
            return
        }
        binding.chart.visibility = View.VISIBLE

        // 3日分の平均
        val entries = sortedMap
            .mapKeys { (date, _) ->
                val diff = date.time - start.time - 1
                // Whole days since range start, truncated, 1 ms earlier as in the log screen; a
                // reading 2.9 days after start counts as day 2, one at a day start in the day it
                // ends.
                TimeUnit.MILLISECONDS.toDays(diff)
            }
            .entries
            .groupBy { (key, _) -> key / 3 * 3 }
            .mapValues { (_, value) -> value.map { it.value }.average() }
            .map { (day, value) -> Entry(day.toFloat(), value.toFloat()) }

        val dataset = LineDataSet(entries, null).apply {
            color = vo2MaxChartColor
            setDrawValues(false)
            setDrawCircles(true)
            setDrawCircleHole(false)
            setCircleColor(vo2MaxChartColor)
            setDrawHorizontalHighlightIndicator(false)

            val gd = GradientDrawable().apply {
                colors = vo2MaxChartFillGradation.toIntArray()
                gradientType = GradientDrawable.LINEAR_GRADIENT
                shape = GradientDrawable.RECTANGLE
                setSize(450, 150)
            }
            setFillDrawable(gd)
            fillAlpha = 1
            setDrawFilled(true)
        }

        val vo2MaxData: LineData = LineData(dataset)

        val chart = binding.chart
        // Styling and data are applied once the chart has been laid out, and the listener then
        // removes itself so it runs only once per bind.
        chart.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val chartVal = (chart as LineChart)
                chartVal.applyBaseStyle()
                chartVal.setTouchEnabled(false)

                val xAxis = chartVal.xAxis
                xAxis.isEnabled = false
                xAxis.axisMinimum = 0f
                xAxis.axisMaximum = 28f

                val axisLeft = chartVal.axisLeft
                axisLeft.isEnabled = false
                axisLeft.axisMinimum = 0f

                chartVal.setExtraOffsets(0f, 0f, 0f, 0f)

                chartVal.data = vo2MaxData
                chartVal.invalidate() // refresh
                chart.getViewTreeObserver().removeOnGlobalLayoutListener(this)
            }
        })
        // Shows the most recent non-zero reading, grouped per the default locale, so 1234 becomes
        // "1,234".
        bindValue(this, sortedMap.values.last())
        bindDay(this, sortedMap.firstKey(), sortedMap.lastKey())
    }

    private fun bindEmpty(view: View) {
        binding.chart.visibility = View.INVISIBLE
        binding.valueView.text = "-"
        binding.startDay.text = ""
        binding.endDay.text = ""
    }

    private fun bindValue(view: View, value: Int) {
        binding.valueView.text = String.format("%,d", value)
    }

    private fun bindDay(view: View, startDate: Date, endDate: Date) {
        // The month gets one added because getMonth is zero-based, the same form the date picker
        // dialog receives.
        binding.startDay.text =
            defaultCalendarOf(startDate).run { "${getMonth() + 1}/${getDay()}" }
        binding.endDay.text = defaultCalendarOf(endDate).run { "${getMonth() + 1}/${getDay()}" }
    }
}
