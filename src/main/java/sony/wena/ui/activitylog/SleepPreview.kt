/*
 * Draws the preview card for one sleep segment. The segment's entries are sorted and turned into
 * stepped line series, with minutes on x and a sleep-stage level on y. These series go to the
 * chart once the chart has been laid out. A null item or an empty segment hides the chart and
 * shows placeholder text instead. Beside the chart, the total sleep time and the start and end
 * times are written as hour and minute.
 */
package sony.wena.ui.activitylog

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.SleepPreviewBinding
import sony.wena.models.entity.activitylog.Behavior
import sony.wena.models.entity.settings.DayStartTime
import sony.wena.util.DateRange
import sony.wena.util.extension.defaultCalendarOf
import sony.wena.util.extension.dp
import sony.wena.util.extension.getThemeColorInt
import sony.wena.util.extension.getHour
import sony.wena.util.extension.getMinute
import java.util.Date
import java.util.concurrent.TimeUnit

@Suppress("MagicNumber")
class SleepPreview(private val binding: SleepPreviewBinding) : DashboardPreviewHolder<Pair<Behavior.Segment, DateRange>>(binding.root) {
  /**
   * Scratch value shared by the theme color lookups below.
   */
  private val reuse = TypedValue()

  private val sleepChartColor by lazy {
    context.getThemeColorInt(R.attr.AppThemeSleepChartColor, reuse)
  }

  // Awake color, transparent, then the fill color with its alpha rising in six steps up to 70 %.
  private val sleepChartFillGradation by lazy {
    val awake = context.getThemeColorInt(R.attr.AppThemeSleepColorAwake, reuse)
    val tAlpha = context.getThemeColorInt(R.attr.AppThemeChartFillColorTransparent, reuse)
    val mask = context.getThemeColorInt(R.attr.AppThemeSleepChartFillColor, reuse) and 0x00FFFFFF

    // Alpha is 17850*i/6/100 with integer division, so i=1 gives 29 and i=6 gives 178; the mask
    // keeps only the RGB of the fill color.
    listOf(awake, tAlpha) + IntRange(1, 6).map { ((17850 * it / 6 / 100) shl 24) or mask }
  }

  /**
   * Awake sits above the zero line and sleep stages below it, with deeper stages lower. These
   * levels match the left axis range of -6 to 1, and any other type throws.
   */
  private fun bindYValue(type: Behavior.Type): Float {
    return when (type) {
      Behavior.Type.SLEEP_AWAKE -> 1.0f
      Behavior.Type.SLEEP_REM   -> -2f
      Behavior.Type.SLEEP_LIGHT -> -4f
      Behavior.Type.SLEEP_DEEP  -> -6f
      else                      -> throw IllegalStateException(type.toString())
    }
  }

  override fun View.bind(item: Pair<Behavior.Segment, DateRange>?, dayStartTime: DayStartTime) {
    val segment = item?.first ?: run {
      bindEmpty(this)
      return
    }

    if (segment.data.isEmpty()) {
      bindEmpty(this)
      return
    }

    binding.chart.visibility = View.VISIBLE

    // Sorting first makes base the earliest start, so every x value is minutes since that start.
    val sorted = segment.data.toSortedSet()
    val base = sorted.first().startAt.time

    val data = Behavior.splitByContinuous(sorted).map { list ->
      list.flatMap { entry ->
        val value = bindYValue(entry.type)
        // Each entry adds two points with the same y, one at its start and one at its end, giving
        // flat steps; light sleep from minute 0 to 30 yields (0,-4) and (30,-4).
        listOf(
            Entry(TimeUnit.MILLISECONDS.toMinutes(entry.startAt.time - base).toFloat(), value),
            Entry(TimeUnit.MILLISECONDS.toMinutes(entry.endAtExclusive.time - base).toFloat(), value))
      }
    }

    // A single awake point at x=-1000 is placed before the real series; it lies left of the x
    // range, which starts at 0.
    val entries = (listOf(listOf(Entry(-1000f, bindYValue(Behavior.Type.SLEEP_AWAKE)))) + data)
        .fold(mutableListOf<ILineDataSet>()) { acc, entries ->
          // Each series starts and ends on the zero line so the filled area is closed.
          acc.add(LineDataSet((listOf(entries.first().copy().apply { y = 0f }) + entries + entries.last().copy().apply { y = 0f }), "").apply {
            color = sleepChartColor
            fillDrawable = GradientDrawable().apply {
              colors = sleepChartFillGradation.toIntArray()
              gradientType = GradientDrawable.LINEAR_GRADIENT
              shape = GradientDrawable.RECTANGLE
              setSize(450, 150)
            }

            setDrawFilled(true)
            setDrawCircles(false)
            setDrawValues(false)

            lineWidth = 2f
          })

          acc
        }

    val lineData = LineData(entries)

    binding.chart.run {
      // Setting the x range needs the chart's measured width, so the chart is configured on the
      // first global layout and the listener then removes itself.
      viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {

          this@run.apply {
            applyDayChartStyle(dayStartTime)

            setTouchEnabled(false)

            xAxis.run {
              isEnabled = false
              // The range runs from 0 to the last series' xMax, which is the last entry's end in
              // minutes.
              setRangeWithMargin(context, 0f,
                  lineData.dataSets.last().xMax,
                  measuredWidth, 20.dp, 16.dp)
            }

            axisLeft.run {
              isEnabled = false
              axisMinimum = -6f
              axisMaximum = 1f
            }

            setExtraOffsets(0f, 9.5f, 0f, 17f)

            this.data = lineData
            invalidate()
          }

          this@run.viewTreeObserver.removeOnGlobalLayoutListener(this)

        }
      })
    }

    // Durations are summed in milliseconds and then truncated to minutes; 450 minutes shows as 7
    // and 30.
    bindValue(this,
        TimeUnit.MILLISECONDS.toMinutes(segment.data.map { it.duration }.sum()).toInt()
    )
    bindTime(this,
        segment.data.first().startAt,
        segment.data.last().endAtExclusive)
  }

  /**
   * INVISIBLE rather than GONE keeps the chart's space in the layout.
   */
  private fun bindEmpty(view: View) {
    binding.chart.visibility = View.INVISIBLE

    binding.valueView.text = "-"
    binding.startTime.text = ""
    binding.endTime.text = ""
  }

  private fun bindValue(view: View, value: Int) {
    binding.valueView.text = view.context.getString(R.string.generalFormatHourAndMinute, value / 60, value % 60)
  }

  private fun bindTime(view: View, start: Date, end: Date) {
    binding.startTime.text = view.context.getString(R.string.generalFormatHourAndMinute, defaultCalendarOf(start).getHour(), defaultCalendarOf(start).getMinute())
    binding.endTime.text = view.context.getString(R.string.generalFormatHourAndMinute, defaultCalendarOf(end).getHour(), defaultCalendarOf(end).getMinute())
  }
}
