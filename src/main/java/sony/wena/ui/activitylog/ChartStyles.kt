/*
 * Styling helpers for MPAndroidChart charts, made of axis label formatters and chained `apply`
 * extensions. The base chart style turns off markers, description and legend, then styles the x
 * axis. The bar/line base adds the left y axis and disables zoom. Each per-period chart style
 * applies that base first and then overwrites the x-axis range, label count and formatter for a
 * day (minutes 0–1440), week (days 0–6), month (day indexes) or year (months 0–11). The per-period
 * styles read measuredWidth, so they give sensible ranges only after the chart view has been
 * measured.
 */
package sony.wena.ui.activitylog

import android.content.Context
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import jp.co.draratro.wena.R
import sony.wena.models.entity.settings.DayStartTime
import sony.wena.util.extension.Dp
import sony.wena.util.extension.getThemeColorInt
import sony.wena.util.extension.sp
import sony.wena.views.chart.horizontalbar.HorizontalMappingBarChart

/**
 * Truncates the value and adds grouping separators, so 1234.7 becomes "1,234" (the separator
 * follows the default locale).
 */
val simpleAxisFormatter = IAxisValueFormatter { value, _ ->
    "%,d".format(value.toInt())
}

/**
 * The value is minutes from the start of the day, and the label is the clock hour. For example,
 * with a start hour of 5 and a value of 1200, 5 + 20 = 25, so the label is "1". Negative values,
 * which fall in the left margin area, get no label.
 */
fun dayXAxisFormatter(dayStartTime: DayStartTime) = IAxisValueFormatter { value, _ ->
    if (value < 0) {
        ""
    } else {
        ((dayStartTime.hour + (value / 60).toInt() + 24) % 24).toString()
    }
}

fun getChartLabelColor(context: Context): Int = context.getThemeColorInt(R.attr.AppThemeChartLabelColor)

fun XAxis.applyBaseStyle(context: Context): XAxis = apply {
    position = XAxis.XAxisPosition.BOTTOM
    setDrawAxisLine(true)
    setDrawGridLines(false)
    setDrawLimitLinesBehindData(true)
    textSize = 14.sp.toDp(context).toFloat()
    textColor = getChartLabelColor(context)
    yOffset = 2f
    valueFormatter = simpleAxisFormatter
}

fun XAxis.applyDayChartStyle(context: Context, viewWidthPx: Int, dayStartTime: DayStartTime): XAxis = apply {
    applyBaseStyle(context)
    // Each margin is written as a fixed width plus half of a second width.
    setRangeWithMargin(context, 0f, 1440f, viewWidthPx, Dp(42f + 2f / 2), Dp(2f / 2 + 0f))
    setLabelCount(7)
    valueFormatter = dayXAxisFormatter(dayStartTime)
}

fun XAxis.applyWeekChartStyle(context: Context, viewWidthPx: Int): XAxis = apply {
    applyBaseStyle(context)
    setRangeWithMargin(context, 0f, 6f, viewWidthPx, Dp(56f + 11f / 2), Dp(11f / 2 + 29f))
    setLabelCount(7)
    valueFormatter = IAxisValueFormatter { value, _ ->
        listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat").getOrElse(value.toInt(), { "" })
    }
}

fun XAxis.applyMonthChartStyle(context: Context, viewWidthPx: Int, daysOfMonth: Int): XAxis = apply {
    applyBaseStyle(context)
    setRangeWithMargin(context, 0f, daysOfMonth - 1f, viewWidthPx, Dp(42f + 4f / 2), Dp(4f / 2 + 14f))
    setLabelCount(7)
    valueFormatter = IAxisValueFormatter { value, _ ->
        if (value < 0) "" else (value.toInt() + 1).toString()
    }
}

fun XAxis.applyYearChartStyle(context: Context, viewWidthPx: Int): XAxis = apply {
    applyBaseStyle(context)
    setRangeWithMargin(context, 0f, 11f, viewWidthPx, Dp(42f + 10f / 2), Dp(10f / 2 + 12f))
    setLabelCount(12)
    valueFormatter = IAxisValueFormatter { value, _ ->
        if (value < 0) "" else (value.toInt() + 1).toString()
    }
}

// Widens the axis range so that the given margins stay free at the given view width.
fun XAxis.setRangeWithMargin(context: Context, minValue: Float = 0f, maxValue: Float, viewWidthPx: Int, leftMarginDp: Dp, rightMarginDp: Dp): XAxis = apply {
    val rangeWidth = maxValue - minValue
    val left = leftMarginDp.toPxValue(context)
    val right = rightMarginDp.toPxValue(context)
    val widthWithMargin = viewWidthPx - left - right
    // The axis is extended in proportion to each margin's share of the inner width. Example: a
    // range of 0–6, a view of 1000 px and 100 px margins give 800 px inside, so the minimum is
    // -0.75 and the maximum is 6.75. The view must be wider than both margins together.
    axisMinimum = minValue - (left / widthWithMargin) * rangeWidth
    axisMaximum = maxValue + (right / widthWithMargin) * rangeWidth
}

fun YAxis.applyBaseStyle(context: Context): YAxis = apply {
    position = YAxis.YAxisLabelPosition.INSIDE_CHART
    setDrawAxisLine(false)
    setDrawZeroLine(false)
    setDrawGridLines(true)
    enableGridDashedLine(3f, 3f, 0f)
    textSize = 12.sp.toDp(context).toFloat()
    textColor = getChartLabelColor(context)
    yOffset = -8f
    valueFormatter = simpleAxisFormatter
}

/**
 * Each call restarts the one-second Y animation.
 */
fun <C : Chart<*>> C.applyBaseStyle(): C = apply {
    setDrawMarkers(false)
    description.isEnabled = false
    legend.isEnabled = false
    extraBottomOffset = 8f
    animateY(1000)
    xAxis.applyBaseStyle(context)
}

fun <C : BarLineChartBase<*>> C.applyBaseStyle(): C = apply {
    // The explicit type argument selects the Chart overload instead of calling this function
    // again.
    applyBaseStyle<Chart<*>>()
    setScaleEnabled(false)
    isDoubleTapToZoomEnabled = false
    minOffset = 0f
    axisLeft.applyBaseStyle(context)
    axisRight.isEnabled = false
}

/**
 * measuredWidth is 0 before layout, which makes the margin calculation meaningless.
 */
fun <C : BarLineChartBase<*>> C.applyDayChartStyle(dayStartTime: DayStartTime): C = applyBaseStyle().also {
    it.xAxis.applyDayChartStyle(context, measuredWidth, dayStartTime)
}

fun <C : BarLineChartBase<*>> C.applyWeekChartStyle(): C = applyBaseStyle().also {
    it.xAxis.applyWeekChartStyle(context, measuredWidth)
}

fun <C : BarLineChartBase<*>> C.applyMonthChartStyle(daysOfMonth: Int): C = applyBaseStyle().also {
    it.xAxis.applyMonthChartStyle(context, measuredWidth, daysOfMonth)
}

fun <C : BarLineChartBase<*>> C.applyYearChartStyle(): C = applyBaseStyle().also {
    it.xAxis.applyYearChartStyle(context, measuredWidth)
}

/**
 * The cast sends the call to the bar/line overload instead of back into this function. Labels are
 * then drawn inside the bars.
 */
fun BarChart.applyBaseStyle(): BarChart = apply {
    (this as BarLineChartBase<*>).applyBaseStyle()
    setDrawValueAboveBar(false)
}

fun CombinedChart.applyBaseStyle(): CombinedChart = apply {
    (this as BarLineChartBase<*>).applyBaseStyle()
    setDrawValueAboveBar(false)
}

fun HorizontalMappingBarChart.applyBaseStyle(): HorizontalMappingBarChart = apply {
    xAxis.applyBaseStyle(context)
    axisLeft.applyBaseStyle(context)
}

/**
 * Time runs along the x axis from 0 to 1440 minutes with no margins. The left axis holds the seven
 * day rows, 0 to 6.
 */
fun HorizontalMappingBarChart.applyWeekChartStyle(dayStartTime: DayStartTime): HorizontalMappingBarChart = applyBaseStyle().also {
    it.xAxis.also {
        it.axisMinimum = 0f
        it.axisMaximum = 1440f
        it.setLabelCount(7)
        it.valueFormatter = dayXAxisFormatter(dayStartTime)
    }

    it.axisLeft.also {
        it.axisMinimum = 0f
        it.axisMaximum = 6f
        it.setLabelCount(7)
    }
}
