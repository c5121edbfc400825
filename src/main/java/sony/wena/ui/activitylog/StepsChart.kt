/*
 * Bar chart for step counts whose only change is where the highlight marker is drawn.
 */
package sony.wena.ui.activitylog

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.highlight.Highlight

/**
 * BarChart used for the steps chart.
 *
 * @see BarChart
 */
class StepsChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BarChart(context, attrs, defStyle) {

    /**
     * Places the marker at the highlighted x position, a fixed offset below the top of the
     * content area.
     */
    override fun getMarkerPosition(high: Highlight): FloatArray {
        val top = mViewPortHandler.contentRect.top
        // The marker stays 40 pixels below the content top whatever the bar height, so only its x
        // follows the highlight.
        return floatArrayOf(high.drawX, top + 40f)
    }
}
