/*
 * Adapts a steps item factory to its stream of steps segment and date range by calling its
 * liveData method.
 */
package sony.wena.ui.activitylog

import androidx.lifecycle.LiveData
import kotlin.Pair
import sony.wena.models.entity.activitylog.Steps
import sony.wena.util.DateRange

internal object StepsLiveDataMapper :
    (StepsDashboardItemFactory) -> LiveData<Pair<Steps.Segment, DateRange>> {
    override fun invoke(item: StepsDashboardItemFactory) = item.liveData()
}
