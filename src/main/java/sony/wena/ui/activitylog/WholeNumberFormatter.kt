/*
 * Formats axis values by truncating toward zero, so 25.0 shows as 25 and 37.8 as 37.
 */
package sony.wena.ui.activitylog

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

internal object WholeNumberFormatter : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        return value.toInt().toString()
    }
}
