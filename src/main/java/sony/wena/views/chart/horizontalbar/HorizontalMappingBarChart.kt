/*
 * Custom View that draws a horizontal bar chart: each entry is a thick line segment on a left-axis
 * row, spanning from x to x + size. MPAndroidChart's XAxis and YAxis serve only as holders for
 * range, label count, formatter and text style; the library's renderers are not used. onDraw first
 * measures the labels into shared fields, then draws the x-axis line, the labels, a background
 * track per integer row, and finally every data set's bars in its colour. The plot area depends on
 * those measurements, so they must be taken before any bar is drawn.
 */
package sony.wena.views.chart.horizontalbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import jp.co.draratro.wena.R
import sony.wena.util.extension.getThemeColorInt
import timber.log.Timber

class HorizontalMappingBarChart(context: Context, attrs: AttributeSet) : View(context, attrs) {

    companion object {
        /**
         * Maps a value linearly from the axis range onto start..end, flips it when invert is set,
         * and clamps the result to that interval. Example: axis 0..10, value 2.5, start 100, end
         * 300 gives 100 + 200 × 0.25 = 150, or 250 when inverted.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun calcCoordinate(entry: Float, axis: AxisBase, start: Float, end: Float, invert: Boolean = false) : Float {
            val v = (entry - axis.axisMinimum) / axis.mAxisRange
            return (start + (end - start) * (if (invert) 1 - v else v)).coerceAtLeast(start).coerceAtMost(end)
        }

        private const val X_LABEL_PADDING_DP = 2
        private const val CHART_PADDING_LEFT_DP = 10
        private const val CHART_PADDING_RIGHT_DP = 8
        private const val CHART_PADDING_BOTTOM_DP = 20
    }

    data class DataSet(val entrySet: Collection<Entry>, val color: Int)
    /**
     * y picks the row on the left axis; x and size are in x-axis units, so a bar covers x to x +
     * size.
     */
    data class Entry(val x: Float, val y: Float, val size: Float)

    /**
     * A plain property, so assigning it does not redraw the view by itself.
     */
    var data: Collection<DataSet> = emptyList()
    val xAxis = XAxis()
    val axisLeft = YAxis()
    /**
     * Used as the stroke width of bars and tracks. Half of it also insets the plot's top and
     * bottom so the outer bars are not cut off.
     */
    var barThicknessDp = 8f
    var chartBackgroundColor = context.getThemeColorInt(R.attr.AppThemeWeekChartBackgroundColor)
    var leftAxisLeftPaddingDp = 0f

    private val density = context.resources.displayMetrics.density
    /**
     * These three are recomputed on each onDraw and read by the draw helpers that follow.
     */
    private var xAxisLabelHeightPx = 0f
    private var yAxisLabelHeightPx = 0f
    private var yAxisLabelWidthPx = 0f

    private val xAxisLinePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 1 * density
        color = context.getThemeColorInt(R.attr.AppThemeChartHighLightColor)
    }

    private val xAxisFontPaint = Paint().apply {
        textAlign = Paint.Align.LEFT
        typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
    }

    private val yAxisFontPaint = Paint().apply {
        textAlign = Paint.Align.LEFT
        typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
    }

    private val chartBackgroundPaint = Paint().apply {
        style = Paint.Style.STROKE
    }

    private val chartPaint = Paint().apply {
        style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        Timber.d("onDraw data size:${data.size} ${xAxis.axisMinimum}:${xAxis.axisMaximum} ${axisLeft.axisMinimum}:${axisLeft.axisMaximum}")
        xAxisFontPaint.apply {
            textSize = xAxis.textSize
            color = xAxis.textColor
        }

        yAxisFontPaint.apply {
            textSize = axisLeft.textSize
            color = axisLeft.textColor
        }

        chartBackgroundPaint.apply {
            strokeWidth = barThicknessDp * density
            color = chartBackgroundColor
        }

        chartPaint.strokeWidth = barThicknessDp * density

        val xLabels = xAxis.getLabels().also {
            // Reserves the x-label band below the plot from the font's height plus padding,
            // regardless of the label text.
            xAxisLabelHeightPx = X_LABEL_PADDING_DP * density + (xAxisFontPaint.fontMetrics.descent - xAxisFontPaint.fontMetrics.ascent)
        }
        val yLabels = axisLeft.getLabels().also {
            // The widest y label pushes the plot to the right. The left axis must yield at least
            // one label, or max()!! throws.
            yAxisLabelWidthPx = it.map { yAxisFontPaint.measureText(it) }.max()!!
            yAxisLabelHeightPx = yAxisFontPaint.fontMetrics.let { it.descent - it.ascent }
        }

        drawXAxisLine(canvas)
        drawXLabels(canvas, xLabels)
        drawYLabels(canvas, yLabels)
        drawBarBackground(canvas)

        for (set in data) {
            chartPaint.color = set.color
            for (e in set.entrySet) {
                drawBar(canvas, chartPaint, e)
            }
        }

    }

    /**
     * Produces labelCount evenly spaced values from axisMinimum to axisMaximum, formatted by the
     * axis's formatter. Example: range 0..6 with 4 labels gives 0, 2, 4 and 6.
     */
    private fun AxisBase.getLabels(): List<String> {
        val step = mAxisRange / (this.labelCount - 1)
        return (0 until labelCount).map {
            val v = axisMinimum + (it * step)
            valueFormatter.getFormattedValue(v, this)
        }
    }

    private fun drawXAxisLine(canvas: Canvas) {
        val start = paddingStart
        val end = width - paddingEnd
        // The line sits on top of the reserved x-label band.
        val y = height - paddingBottom - xAxisLabelHeightPx
        canvas.drawLine(start.toFloat(), y, end.toFloat(), y, xAxisLinePaint)
    }

    private fun drawXLabels(canvas: Canvas, labels: List<String>) {
        val start = paddingStart + leftAxisLeftPaddingDp * density + yAxisLabelWidthPx + CHART_PADDING_LEFT_DP * density
        val stop = width - paddingEnd - CHART_PADDING_RIGHT_DP * density
        val y = (height - paddingBottom - xAxisFontPaint.fontMetrics.descent)
        val step = xAxis.mAxisRange / (xAxis.labelCount - 1)

        // Middle labels are centred on their tick. The first label is left-aligned at the plot
        // start and the last is right-aligned at stop, so neither spills past the plot edges.
        labels.subList(1, labels.lastIndex).forEachIndexed { index, s ->
            canvas.drawText(s, calcCoordinate(step * (index + 1), xAxis, start, stop) - xAxisFontPaint.measureText(s) / 2, y, xAxisFontPaint)
        }

        canvas.drawText(labels.first(), calcCoordinate(0f, xAxis, start, stop), y, xAxisFontPaint)

        val last = labels.last()
        canvas.drawText(last, stop - xAxisFontPaint.measureText(last), y, xAxisFontPaint)
    }

    private fun drawYLabels(canvas: Canvas, labels: List<String>) {
        val start = paddingStart + leftAxisLeftPaddingDp * density
        // Adding the ascent makes the top of the first text line sit at the padding.
        val y = paddingTop + -yAxisFontPaint.fontMetrics.ascent
        val stop = height - paddingBottom - xAxisLabelHeightPx - CHART_PADDING_BOTTOM_DP * density
        val step = (axisLeft.mAxisRange) / (axisLeft.labelCount - 1)

        // Placed inverted, so the minimum label lands at the bottom and the maximum at the top.
        labels.forEachIndexed { index, s ->
            val loc = calcCoordinate(step * index, axisLeft, y, stop, invert = true)
            canvas.drawText(s, start, loc, yAxisFontPaint)
        }
    }

    /**
     * Draws one background track per integer from the axis minimum to the maximum; for example,
     * axis 0..6 gives 7 tracks. Each track's size is axisMaximum, so with a zero minimum it spans
     * the full plot width.
     */
    private fun drawBarBackground(canvas: Canvas) {
        (axisLeft.axisMinimum.toInt()..axisLeft.axisMaximum.toInt()).forEach {
            drawBar(canvas, chartBackgroundPaint, Entry(xAxis.axisMinimum, it.toFloat(), xAxis.axisMaximum))
        }
    }

    private fun drawBar(canvas: Canvas, paint: Paint, entry: Entry) {
        // Half the stroke width, used to inset the rows so a thick line stays inside the plot.
        val adjust = barThicknessDp * density / 2
        val start = paddingStart + leftAxisLeftPaddingDp * density + yAxisLabelWidthPx + CHART_PADDING_LEFT_DP * density
        val stop = width - paddingEnd - CHART_PADDING_RIGHT_DP * density
        val top = paddingTop + adjust
        val bottom = (height - paddingBottom - xAxisLabelHeightPx - CHART_PADDING_BOTTOM_DP * density) - adjust

        // Draws nothing when the view is too small to hold a plot area.
        if (stop < start || bottom < top) return

        val x1 = calcCoordinate(entry.x, xAxis, start, stop)
        val x2 = calcCoordinate(entry.x + entry.size, xAxis, start, stop)

        // Inverted so that higher row values are drawn nearer the top.
        val y = calcCoordinate(entry.y, axisLeft, top, bottom, invert = true)

        canvas.drawLine(x1, y, x2, y, paint)
    }
}
