/*
 * Builds the marker text for a tapped sleep day point: its sleep type and the minutes since the
 * previous point in the same data set.
 */
package sony.wena.ui.activitylog

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.Highlight
import jp.co.draratro.wena.R
import timber.log.Timber

internal class SleepDayMarkerLabel(private val sleepData: LineData,
                                  private val activity: SleepLogActivity) : (Entry, Highlight) -> CharSequence {
    override fun invoke(entry: Entry, h: Highlight): CharSequence {
        // Picks the first data set whose x range contains the entry, and throws if none does.
        val dataSet = sleepData.dataSets.first { it.xMin <= entry.x && entry.x <= it.xMax }
        Timber.d("entries:" + (0 until dataSet.entryCount).map { dataSet.getEntryForIndex(it) })
        val entries = dataSet.getEntriesForXValue(entry.x).first()
        val entryIndex = dataSet.getEntryIndex(entries)
        Timber.d("entryIndex:${entryIndex}")
        // The first point has no earlier point to measure from, so no label is shown.
        if (entryIndex == 0) {
            return ""
        }
        // For example, an entry at x 150 after one at x 90 gives 60 minutes.
        val getMinutesBetweenPoints = (entry.x - dataSet.getEntryForIndex(entryIndex - 1).x).toInt()
        return activity.getString(R.string.sleepFormatTypeAndMinute, with(activity) { entry.y.convertSleepType() }, getMinutesBetweenPoints)
    }
}
