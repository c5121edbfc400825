/*
 * Draws one day of notifications as a stacked bar chart and shows their total. bind splits records
 * into 15-minute buckets measured from the range start, and stacks each bar by LED color. Chart
 * styling and data are applied on the next global layout through a listener that removes itself
 * after one run. A null pair, or a segment with no records, hides the chart and shows a dash
 * instead.
 */
package sony.wena.ui.activitylog

import android.view.View
import android.view.ViewTreeObserver
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import java.util.concurrent.TimeUnit
import jp.co.draratro.wena.databinding.NotificationsPreviewBinding
import kotlin.Pair
import sony.wena.models.entity.activitylog.Notifications
import sony.wena.models.entity.device.notification.LedColor
import sony.wena.models.entity.settings.DayStartTime
import sony.wena.util.DateRange

class NotificationsPreview(private val binding: NotificationsPreviewBinding): DashboardPreviewHolder<Pair<Notifications.Segment, DateRange>>(binding.root) {

    /**
     * Fixes the stack order: index i of every bar's value array counts the same LedColor.
     */
    private val ledColors = LedColor.values().toList()
    /**
     * Lazy, so the context is read only on the first bind that draws a chart.
     */
    private val notificationChartColors by lazy { LedColor.getColors(context) }

    override fun View.bind(item: Pair<Notifications.Segment, DateRange>?, dayStartTime: DayStartTime) {
        if (item == null) {
            bindEmpty(this)
            return
        }
        // Shadows the parameter, so from here on item means the segment rather than the pair.
        val (item, graphDateRange) = item

        if (item.data.isEmpty()) {
            bindEmpty(this)
            return
        }

        binding.chart.visibility = View.VISIBLE

        // Bars of 15 minutes, each stacked by LED color
        val entries = item.data.map {
            // Offset in milliseconds from the range start, then converted to whole minutes. For
            // example, a record 47 minutes after the start gives 47, which the grouping below maps
            // by integer division to bucket 45.
            val diff = it.receivedAt.time - graphDateRange.start.time
            TimeUnit.MILLISECONDS.toMinutes(diff) to it
        }.groupBy { (diff, _) ->
            15 * (diff / 15)
        }.map { (bucket, list) ->
            val colorsSpinner = list.map { record -> record.second.ledColor }.groupBy { ledColor -> ledColor }
            // Gives one count per LedColor, with 0 for colors missing from the bucket. For
            // example, two records of the first color and one of the third give values 2, 0, 1,
            // then zeros.
            val types: List<LedColor> = ledColors
            BarEntry(bucket.toFloat()
            , types.map { ledColor -> colorsSpinner[ledColor]?.size ?: 0 }.map { i: Int -> i.toFloat() }.toFloatArray()
            )
        }
        val dataSet = BarDataSet(entries, null)
        dataSet.colors = notificationChartColors
        dataSet.setDrawValues(false)
        val barData = BarData(dataSet)
        // Width is in x-axis units, which are minutes. Bars 6 wide inside 15-minute slots leave
        // gaps between neighbouring buckets.
        barData.barWidth = 6f

        binding.chart.apply {
            viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    applyDayChartStyle(dayStartTime)
                    setTouchEnabled(false)

                    xAxis.apply {
                        isEnabled = false
                        axisMinimum = 0f
                        // Sets the axis to 1440 minutes, one full day, matching x values counted
                        // from the range start.
                        axisMaximum = TimeUnit.DAYS.toMinutes(1).toFloat()
                    }

                    axisLeft.apply {
                        isEnabled = false
                        axisMinimum = 0f
                    }

                    setExtraOffsets(0f, 0f, 0f, 0f)

                    data = barData

                    invalidate()

                    // Removing the listener keeps the styling from rerunning on every later layout
                    // pass.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
        // The total counts every record, independent of the chart being drawn later.
        bindValue(this, item.data.size)
    }


    private fun bindEmpty(view: View) {
        binding.chart.visibility = View.INVISIBLE
        binding.valueView.text = "-"
    }

    private fun bindValue(view: View, value: Int) {
        // The comma flag groups digits using the default locale, e.g. 12345 becomes 12,345 in
        // English locales.
        binding.valueView.text = "%,d".format(value)
    }
}
