/*
 * Draws a compact one-day chart of body energy and shows the latest value as text. bind splits the
 * segment into continuous runs and turns each run into a line of 15-minute averages placed in
 * minutes from the range start. It appends the exact last reading to the final run and adds a
 * one-point set for the end marker. Chart configuration waits for the first layout pass, and theme
 * colors are read lazily.
 */
package sony.wena.ui.activitylog

import android.graphics.Color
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
import jp.co.draratro.wena.databinding.BodyEnergyPreviewBinding

import kotlin.Pair

import sony.wena.models.entity.activitylog.BodyEnergy
import sony.wena.models.entity.settings.DayStartTime
import sony.wena.util.DateRange
import sony.wena.util.extension.getThemeColorInt

class BodyEnergyPreview(
        private val binding: BodyEnergyPreviewBinding
) : DashboardPreviewHolder<Pair<BodyEnergy.Segment, DateRange>>(binding.root) {

    private val bodyEnergyChartColor by lazy {
        context.getThemeColorInt(R.attr.AppThemeBodyEnergyChartColor)
    }

    /**
     * Two theme colors followed by transparent serve as the fill gradient stops, so the area under
     * the line fades out; they are resolved once per holder on first use.
     */
    private val bodyEnergyChartGradation by lazy {
        val typedValue = TypedValue()

        listOf(
                R.attr.AppThemeBodyEnergyChartColorAlpha1,
                R.attr.AppThemeBodyEnergyChartColorAlpha2
        )
                .map { context.getThemeColorInt(it, typedValue) } + Color.TRANSPARENT
    }

    override fun View.bind(item: Pair<BodyEnergy.Segment, DateRange>?, dayStartTime: DayStartTime) {
        if (item == null) {
            bindEmpty()
            return
        }

        val (segment, range) = item

        // A present pair with an empty data map is treated the same as no item.
        if (segment.data.isEmpty()) {
            bindEmpty()
        } else {
            binding.chart.visibility = View.VISIBLE

            val groups = segment.splitByContinuous()

        // Worked example: a last reading at 06:30, with the range starting at 00:00, gives x = 390
        // minutes and y = the raw reading, not averaged.
        var lastEntry =
                groups.last().entries.last().let { (date, value) ->
                    Entry(
                            TimeUnit.MILLISECONDS.toMinutes(date.time - range.start.time)
                                    .toFloat(),
                            value.toFloat()
                    )
                }

        // Each continuous run becomes its own data set, so gaps between runs are not bridged. A
        // separate one-point set is added after all runs to draw only the end circle.
        val data = LineData(groups.mapTo(arrayListOf<LineDataSet>().apply { ensureCapacity(groups.size + 1) }) {
                it.toLineDataSet(range).applyBodyEnergyChartStyle()
            }
            .apply {
                // Appending the raw last point to the final run makes the line reach the actual
                // latest reading instead of stopping at the start of its 15-minute bucket.
                last().apply {
                    addEntry(lastEntry)
                }
            }
            .plus(
                    LineDataSet(listOf(lastEntry), null).applyBodyEnergyLastCircleStyle()
            ))

        val chart: LineChart = binding.chart
        // Styling waits for the first layout, and the listener removes itself afterwards, so it
        // runs once per bind.
        chart.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                chart.apply {
                    applyDayChartStyle(dayStartTime)
                    setTouchEnabled(false)
                    xAxis.apply {
                        isEnabled = false
                        axisMinimum = 0f
                        // The x axis spans 0 to 1440 minutes, one full day, which matches the
                        // minutes-from-start x values.
                        axisMaximum = TimeUnit.DAYS.toMinutes(1).toFloat()
                    }
                    axisLeft.apply {
                        isEnabled = false
                        axisMinimum = 0f
                    }
                    setExtraOffsets(0f, 0f ,0f ,0f)
                    this.data = data
                    invalidate()
                }
                chart.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
            // The text shows the raw last reading, not the bucket average plotted for it.
            bindValue(groups.last().values.last())
        }
    }

    private fun View.bindEmpty() {
        // INVISIBLE rather than GONE keeps the chart's space, so the layout does not shift.
        binding.chart.visibility = View.INVISIBLE
        binding.valueView.text = "-"
    }

    private fun View.bindValue(value: Int) {
        // Uses grouping separators of the default locale; for example, 1234 becomes "1,234" in
        // English.
        binding.valueView.text = "%,d".format(value)
    }

    private fun LineDataSet.applyBodyEnergyChartStyle() = apply {
        mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        color = bodyEnergyChartColor
        lineWidth = 1.5f
        setDrawValues(false)
        setDrawCircles(false)
        setDrawVerticalHighlightIndicator(false)
        setDrawHorizontalHighlightIndicator(false)

        fillDrawable = GradientDrawable().apply {
            colors = bodyEnergyChartGradation.toIntArray()
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
            setSize(450, 150)
        }
        fillAlpha = 1
        setDrawFilled(true)
    }

    private fun LineDataSet.applyBodyEnergyLastCircleStyle() = apply {
        setDrawValues(false)
        setDrawCircles(true)
        setDrawCircleHole(false)
        setCircleColor(bodyEnergyChartColor)
        setDrawVerticalHighlightIndicator(false)
        setDrawHorizontalHighlightIndicator(false)
    }

    companion object {
        /**
         * Keys become whole minutes from range.start. If two dates fall in the same minute,
         * mapKeys keeps only the later value. Example: minute 37 goes to bucket 37 / 15 * 15 = 30,
         * and readings 60 and 70 in that bucket average to 65.
         */
        private fun Map<Date, Int>.toLineDataSet(range: DateRange): LineDataSet =
                mapKeys {
                    TimeUnit.MILLISECONDS.toMinutes(
                            it.key.time - range.start.time
                    )
                }.let { map ->
                    // Averages the values within each 15-minute bucket.
                    map.toList().groupBy { (minutesFromStart, _) ->
                        minutesFromStart / 15L * 15L
                    }.mapValues { (_, values) ->
                        values.map { (_, value) -> value }.average().toInt()
                    }.map { (minutesFromStart, value) ->
                        Entry(
                                minutesFromStart.toFloat(),
                                value.toFloat()
                        )
                    }
                }.let { entries ->
                    LineDataSet(entries, null)
                }
    }
}
