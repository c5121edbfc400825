/*
 * A line chart that places its marker at the highlighted point's x and a fixed 27 dp below the
 * content area's top, so the marker's height never depends on the value.
 */
package sony.wena.ui.activitylog

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.highlight.Highlight
import sony.wena.util.extension.dp

class HeartRateChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LineChart(context, attrs, defStyle) {

    override fun getMarkerPosition(high: Highlight): FloatArray {
        return floatArrayOf(
            high.drawX,
            mViewPortHandler.contentRect.top + 27.dp.toPxValue(context)
        )
    }
}
