/*
 * Draws a one-day sleep-stage line chart on top of the LineChart base class. After the base setup,
 * init runs setupView, which hides the legend, description, right axis and scaling. It also gives
 * the left axis the range -6 to 1 with four centred labels. YAxisFormatter turns the stage values
 * 0, -2, -4 and -6 into text, and CenteredLabelYAxisRenderer replaces the default left-axis
 * renderer so it can move those labels between the grid lines.
 */
package sony.wena.ui.activitylog

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import jp.co.draratro.wena.R
import sony.wena.util.extension.getThemeColorInt

/**
 * アクティビティログの睡眠詳細用グラフ
 *
 */

class SleepDayChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LineChart(context, attrs, defStyle) {

    override fun init() {
        // The base init must run first because setupView uses the legend, the axes and
        // mLeftAxisTransformer, which the base init creates.
        super.init()

        setupView()
    }

    /**
     * The marker x follows the highlighted point's drawX, but y is fixed at 40 px below the top of
     * the content area, so the marker's height never depends on the value.
     */
    override fun getMarkerPosition(high: Highlight): FloatArray {
        val top = mViewPortHandler.contentRect.top

        // グラフ領域の上端から一定量下げた位置をマーカーの位置とする
        return floatArrayOf(high.drawX, top + 40f)
    }

    private fun setupView() {
        // 凡例は 無し
        legend.isEnabled = false

        // Description表示無効
        description.isEnabled = false
        extraBottomOffset = 5f

        // スケーリング無効
        isScaleEnabled = false

        // 操作有効
        isTouchEnabled = true

        // X軸の設定
        xAxis.run {
            setDrawGridLines(false)
            setDrawAxisLine(false)
            position = XAxis.XAxisPosition.BOTTOM
            textSize = 14f
            textColor = context.getThemeColorInt(R.attr.AppThemeChartLabelColor)
        }

        // 右Y軸の設定
        axisRight.isEnabled = false

        // 左Y軸の設定
        axisLeft.run {
            isEnabled = true
            setDrawGridLines(true)
            setDrawZeroLine(false)
            setDrawAxisLine(false)
            // With Deep at -6 and Awake at 0, the extra unit up to 1 leaves headroom above the
            // Awake line.
            axisMinimum = -6f
            axisMaximum = 1f
            position = YAxis.YAxisLabelPosition.INSIDE_CHART
            enableGridDashedLine(3f, 3f, 0f)
            setCenterAxisLabels(true)
            labelCount = 4
            // Labels come from YAxisFormatter, so any axis value other than the four stage values
            // shows as an empty string.
            valueFormatter = YAxisFormatter()
            textSize = 12f
            textColor = context.getThemeColorInt(R.attr.AppThemeChartLabelColor)
        }

        // Y軸位置補正のためRenderX
        rendererLeftYAxis = CenteredLabelYAxisRenderer(viewPortHandler, axisLeft, mLeftAxisTransformer)
    }

    /**
     * Y軸がラベルが中央に位置する形に補正するためのRenderX
     */
    private class CenteredLabelYAxisRenderer(viewPortHandler: ViewPortHandler, yAxis: YAxis, trans: Transformer) : YAxisRenderer(viewPortHandler, yAxis, trans) {

        override fun drawYLabels(c: Canvas, fixedPosition: Float, positions: FloatArray, offset: Float) {
            // These bounds follow the axis flags for drawing the top and bottom label entries.
            var from = if (!mYAxis.isDrawBottomYLabelEntryEnabled) 1 else 0
            var to = if (mYAxis.isDrawTopYLabelEntryEnabled) mYAxis.mEntryCount else mYAxis.mEntryCount - 1

            // ascent() is negative, so subtracting this half-ascent below moves each baseline down
            // by half the text height.
            val transformer = mAxisLabelPaint.ascent() / 2

            // Y座標のみを取り出す
            val labelPositions = positions
                    .filterIndexed { index, _ -> index % 2 == 1 }
                    .toList()
            // Positions alternate x and y, so this keeps only the y values; this spacing between
            // neighbouring entries needs at least two of them.
            val margin = labelPositions[0] - labelPositions[1]

            for (i in from until to) {

                val labelData = mYAxis.getFormattedLabel(i)
                // The offset is chosen by the formatted text. For example, with a 40 px margin and
                // an ascent of -20, a normal label gets 20 - 10 = 10 and is drawn 10 px above its
                // line, while Awake gets 10 - 10 = 0.
                val v = margin / (if (labelData == "Awake") 4 else 2) + transformer

                c.drawText(labelData, fixedPosition, labelPositions[i] - v, mAxisLabelPaint)
            }
        }
    }

    /**
     * Y軸用のフォーマッタ
     */
    private class YAxisFormatter : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase): String {
            return when (value) {
                // This is an exact float match, so only entries that fall exactly on 0, -2, -4 or
                // -6 get a label.
                0f -> "Awake"
                -2f -> "REM"
                -4f -> "Light"
                -6f -> "Deep"
                else -> ""
            }
        }
    }
}
