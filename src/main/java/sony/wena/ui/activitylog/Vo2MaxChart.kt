/*
 * A line chart that draws its marker at the highlighted point's x position and 40 pixels below the
 * top of the content area, whatever the point's y value.
 */
package sony.wena.ui.activitylog

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.highlight.Highlight

class Vo2MaxChart @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LineChart(context, attrs, defStyle) {

    override fun getMarkerPosition(high: Highlight): FloatArray {
        return floatArrayOf(high.drawX, mViewPortHandler.contentRect.top + 40f)
    }
}
