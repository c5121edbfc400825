/*
 * Supplies the dashboard's steps card for one day. Day-level steps data from the use case feeds
 * both the StepsPreview holder and a compact in-dial summary. The detail intent opens the steps
 * log at the same date.
 */
package sony.wena.ui.activitylog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.StepsPreviewBinding
import sony.wena.models.entity.activitylog.DateUnit
import sony.wena.models.entity.activitylog.Steps
import sony.wena.models.entity.activitylog.dashboard.DashboardSettings
import sony.wena.models.entity.activitylog.sumValues
import sony.wena.models.usecase.device.ActivityLogUseCase
import sony.wena.util.DateRange
import sony.wena.util.extension.defaultCalendarOf
import sony.wena.util.extension.map
import java.util.Date

class StepsDashboardItemFactory(private val date: Date) : BaseDashboardItemFactory<Pair<Steps.Segment, DateRange>>() {
  /**
   * One use case per factory, shared by liveData and inDialLiveData.
   */
  private val useCase = ActivityLogUseCase()

  override val type = DashboardSettings.ItemType.STEPS

  override fun getDetailActivityIntent() = StepsLogActivity.intent(date)

  override fun liveData() = useCase.getStepsLiveData(DateUnit.DAY, defaultCalendarOf(date))

  /**
   * Each emission becomes the total step count in simple number format, while formatOrEmpty
   * handles a null pair or null data.
   */
  override fun inDialLiveData(context: Context) = liveData().map { pair ->
    DashboardItemFactory.InDial(
        context.getString(R.string.dashboardStepsTitle),
        null,
        formatOrEmpty(pair?.first?.data) { data -> context.simpleNumberFormat(data.sumValues()) },
        null
    )
  }

  override fun createPreviewHolder(inflater: LayoutInflater, parent: ViewGroup) =
      StepsPreviewBinding.inflate(inflater, parent, false).let { StepsPreview(it) }
}
