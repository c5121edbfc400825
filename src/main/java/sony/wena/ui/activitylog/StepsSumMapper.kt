/*
 * Applies sumValues to a segment's per-date step map. A null pair, missing data or an empty map
 * yields null, and sumValues is not called.
 */
package sony.wena.ui.activitylog

import java.util.Date
import kotlin.Pair
import sony.wena.models.entity.activitylog.sumValues
import sony.wena.models.entity.activitylog.Steps
import sony.wena.util.DateRange

internal object StepsSumMapper :
    (Pair<Steps.Segment, DateRange>?) -> Int? {
    override fun invoke(pair: Pair<Steps.Segment, DateRange>?): Int? =
        pair?.first?.data?.takeIf(Map<Date, Int>::isNotEmpty)?.sumValues()
}
