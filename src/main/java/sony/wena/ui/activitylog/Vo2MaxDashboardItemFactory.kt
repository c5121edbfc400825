/*
 * Builds the VO2 max dashboard item for one date. It asks ActivityLogUseCase for a four-week VO2
 * max segment based on that date's calendar. The in-dial summary maps that stream to a title and
 * the latest value, the detail intent opens Vo2MaxLogActivity for the same date, and the preview
 * is a Vo2MaxPreview over an inflated Vo2maxPreviewBinding.
 */
package sony.wena.ui.activitylog

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.Vo2maxPreviewBinding
import sony.wena.models.entity.activitylog.DateUnit
import sony.wena.models.entity.activitylog.Vo2Max
import sony.wena.models.entity.activitylog.dashboard.DashboardSettings
import sony.wena.models.usecase.device.ActivityLogUseCase
import sony.wena.util.DateRange
import sony.wena.util.extension.defaultCalendarOf
import sony.wena.util.extension.map
import java.util.Date

class Vo2MaxDashboardItemFactory(private val date: Date) : BaseDashboardItemFactory<Pair<Vo2Max.Segment, DateRange>>() {

    override val type: DashboardSettings.ItemType = DashboardSettings.ItemType.VO2_MAX

    override fun getDetailActivityIntent(): Intent = Vo2MaxLogActivity.intent(date)

    private val useCase = ActivityLogUseCase()

    override fun liveData(): LiveData<Pair<Vo2Max.Segment, DateRange>> =
            useCase.getVo2MaxLiveData(DateUnit.FOUR_WEEKS, defaultCalendarOf(date))

    /**
     * The value is the last entry in the segment's data map order. A null pair, a null segment or
     * empty data yields "-".
     */
    override fun inDialLiveData(context: Context): LiveData<DashboardItemFactory.InDial> =
            liveData().map { pair ->
                DashboardItemFactory.InDial(
                        context.getString(R.string.dashboardVo2MaxTitle),
                        centerField = pair?.first?.data?.values?.lastOrNull()
                                ?.let { context.simpleNumberFormat(it) } ?: "-"
                )
            }

    override fun createPreviewHolder(inflater: LayoutInflater, parent: ViewGroup): DashboardPreviewHolder<Pair<Vo2Max.Segment, DateRange>> {
        // Inflating with attachToParent false uses parent only for layout parameters and leaves
        // the root view unattached.
        val binding = Vo2maxPreviewBinding.inflate(inflater, parent, false)
        return Vo2MaxPreview(binding)
    }
}
