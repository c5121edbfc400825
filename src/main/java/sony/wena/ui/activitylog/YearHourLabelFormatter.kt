/*
 * Shows minute values as truncated whole hours for the year chart, so 59 becomes 0.
 */
package sony.wena.ui.activitylog

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.util.concurrent.TimeUnit

internal object YearHourLabelFormatter : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase?): String = TimeUnit.MINUTES.toHours(value.toLong()).toString()
}
