/*
 * Supplies the dashboard's notifications tile for one day. It asks ActivityLogUseCase for that
 * day's notification segment paired with its date range, and maps the segment into an InDial whose
 * value is the number of records. It opens NotificationLogActivity for details and builds a
 * NotificationsPreview to draw the chart. The constructor's date drives both the live data and the
 * detail intent, so they always refer to the same day.
 */
package sony.wena.ui.activitylog

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import java.util.Date
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.NotificationsPreviewBinding
import kotlin.Pair
import sony.wena.models.entity.activitylog.DateUnit
import sony.wena.models.entity.activitylog.Notifications
import sony.wena.models.entity.activitylog.dashboard.DashboardSettings
import sony.wena.ui.activitylog.DashboardItemFactory.InDial
import sony.wena.models.usecase.device.ActivityLogUseCase
import sony.wena.util.DateRange
import sony.wena.util.extension.defaultCalendarOf
import sony.wena.util.extension.map

class NotificationsDashboardItemFactory(private val date: Date): BaseDashboardItemFactory<Pair<Notifications.Segment, DateRange>>() {

    private val useCase = ActivityLogUseCase()

    /**
     * Requests a DAY unit at a calendar built from date. The pair's second element is the range
     * whose start NotificationsPreview uses as minute zero of its chart.
     */
    override fun liveData(): LiveData<Pair<Notifications.Segment, DateRange>> =
        useCase.getNotificationsLiveData(DateUnit.DAY, defaultCalendarOf(date))

    override val type: DashboardSettings.ItemType get() = DashboardSettings.ItemType.NOTIFICATIONS

    override fun inDialLiveData(context: Context): LiveData<InDial> = liveData().map { pair ->
        InDial(
            context.getString(R.string.dashboardNotificationsTitle),
            centerField = formatOrEmpty(pair?.first?.data) {
                // Shows the count of notification records, not their content. For example, a
                // segment holding 1234 records is passed to simpleNumberFormat as 1234.
                context.simpleNumberFormat(it.size)
            }
        )
    }

    override fun getDetailActivityIntent(): Intent = NotificationLogActivity.intent(date)

    override fun createPreviewHolder(inflater: LayoutInflater, parent: ViewGroup): DashboardPreviewHolder<Pair<Notifications.Segment, DateRange>> {
        return NotificationsPreview(NotificationsPreviewBinding.inflate(inflater, parent, false))
    }
}
