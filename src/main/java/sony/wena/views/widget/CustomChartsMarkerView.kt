/*
 * Chart marker that shows a formatted label for the highlighted entry above the touched point. The
 * label text comes from a pluggable formatter that defaults to the simple axis formatter applied
 * to the entry's y value. The drawing offset is shifted left when the marker would run past the
 * screen's right edge.
 */
package sony.wena.views.widget

import android.content.Context
import android.view.WindowManager
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

import jp.co.draratro.wena.R

import sony.wena.ui.activitylog.simpleAxisFormatter

class CustomChartsMarkerView
constructor(context: Context,
            val formatter: (e: Entry, highlight: Highlight) -> CharSequence = simpleValueFormatter)
    : MarkerView(context, R.layout.custom_charts_marker_view) {

    companion object {
        val simpleValueFormatter: (Entry, Highlight) -> CharSequence = { entry, _ ->
            simpleAxisFormatter.getFormattedValue(entry.y, null)
        }
    }

    var tvContent: TextView = findViewById(R.id.tvContent)

    // callbacks every time the MarkerView is redrawn, can be used to update the content (user-interface)
    override fun refreshContent(e: Entry, highlight: Highlight) {
        tvContent.text = formatter.invoke(e, highlight)
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Places the marker's bottom-left corner at the point, so the marker sits above it.
        return MPPointF(0f, -height.toFloat())
    }

    // this will perform necessary offsetting in case the marker view is outside the bounds of the screen
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {

        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val screenWidth = display.width

        val offset = offset

        // マーカーが画面右端からはみ出す時は左側にずらす
        if (posX > screenWidth - width) {
            // With a 1080 screen, a marker width of 200 and posX 950: 950 > 880, so x = -70 and
            // the marker ends exactly at 1080.
            offset.x = -(posX + width - screenWidth)
        }
        return offset
    }
}
