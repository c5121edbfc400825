/*
 * Supplies the dashboard's sleep tile for one day. It fetches that day's sleep behavior segment
 * and date range from ActivityLogUseCase, and reduces the segment to total sleep as hours and
 * minutes for the InDial. It opens SleepLogActivity for details and builds a SleepPreview from its
 * inflated layout. Apart from the sleep query and this summary, it works the same way as the
 * notifications tile.
 */
package sony.wena.ui.activitylog

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import java.util.Date
import java.util.concurrent.TimeUnit
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.SleepPreviewBinding
import kotlin.Pair
import sony.wena.models.entity.activitylog.Behavior
import sony.wena.models.entity.activitylog.DateUnit
import sony.wena.models.entity.activitylog.dashboard.DashboardSettings
import sony.wena.ui.activitylog.DashboardItemFactory.InDial
import sony.wena.models.usecase.device.ActivityLogUseCase
import sony.wena.util.DateRange
import sony.wena.util.extension.defaultCalendarOf
import sony.wena.util.extension.map

class SleepDashboardItemFactory(private val date: Date): BaseDashboardItemFactory<Pair<Behavior.Segment, DateRange>>() {

    private val useCase = ActivityLogUseCase()

    override fun liveData(): LiveData<Pair<Behavior.Segment, DateRange>> =
        useCase.getSleepLiveData(DateUnit.DAY, defaultCalendarOf(date))

    override val type: DashboardSettings.ItemType get() = DashboardSettings.ItemType.SLEEP

    override fun inDialLiveData(context: Context): LiveData<InDial> = liveData().map { pair ->
        InDial(
            context.getString(R.string.dashboardSleepTitle),
            centerField = formatOrEmpty(pair?.first?.data) {
                // Sums every entry's duration as milliseconds, then truncates to whole minutes.
                // For example, 27,000,000 ms plus 900,000 ms is 27,900,000 ms, which gives 465
                // minutes.
                val t = it.sumOf { entry -> entry.duration }.let { time -> TimeUnit.MILLISECONDS.toMinutes(time) }
                // Splits the minutes into hours and remainder; 465 minutes becomes 7 and 45 for
                // the format string.
                context.getString(R.string.generalFormatHourAndMinute, t / 60, t % 60)
            }
        )
    }

    /**
     * Uses the same date as the live data, so the detail screen opens on the day summarized here.
     */
    override fun getDetailActivityIntent(): Intent = SleepLogActivity.intent(date)

    override fun createPreviewHolder(inflater: LayoutInflater, parent: ViewGroup): DashboardPreviewHolder<Pair<Behavior.Segment, DateRange>> =
        SleepPreview(SleepPreviewBinding.inflate(inflater, parent, false))
}
