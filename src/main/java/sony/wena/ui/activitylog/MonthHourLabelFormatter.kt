/*
 * Labels axis values given in minutes as whole hours, truncating, so 150 becomes 2.
 */
package sony.wena.ui.activitylog

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.util.concurrent.TimeUnit

internal object MonthHourLabelFormatter : IAxisValueFormatter {
    /**
     * Fractional minutes are dropped before converting.
     */
    override fun getFormattedValue(value: Float, axis: AxisBase?): String = TimeUnit.MINUTES.toHours(value.toLong()).toString()
}
