/*
 * Supplies the heart-rate dashboard item for one day: the day's data stream from
 * ActivityLogUseCase, the intent for the detail screen, a compact in-dial summary and the preview
 * row holder. The summary and the preview share the same stream, and the summary reduces it to the
 * average reading.
 */
package sony.wena.ui.activitylog

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import java.util.Date
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.HeartRatePreviewBinding
import sony.wena.models.entity.activitylog.DateUnit
import sony.wena.models.entity.activitylog.HeartRate
import sony.wena.models.entity.activitylog.dashboard.DashboardSettings
import sony.wena.ui.activitylog.DashboardItemFactory.InDial
import sony.wena.models.usecase.device.ActivityLogUseCase
import sony.wena.util.DateRange
import sony.wena.util.extension.defaultCalendarOf
import sony.wena.util.extension.map

class HeartRateDashboardItemFactory(private val date: Date) :
    BaseDashboardItemFactory<Pair<HeartRate.Segment, DateRange>>() {

    private val useCase = ActivityLogUseCase()

    override val type: DashboardSettings.ItemType
        get() = DashboardSettings.ItemType.HEART_RATE

    override fun getDetailActivityIntent(): Intent = HeartRateLogActivity.intent(date)

    override fun liveData(): LiveData<Pair<HeartRate.Segment, DateRange>> {
        return useCase.getHeartRateLiveData(DateUnit.DAY, defaultCalendarOf(date))
    }

    override fun inDialLiveData(context: Context): LiveData<InDial> {
        // A null emission gives a null segment, which goes to formatOrEmpty instead of being
        // averaged here.
        return liveData().map {
            val segment = it?.first?.data
            val averageValueText = formatOrEmpty(segment) {
                // toInt truncates the average, so readings 60, 70 and 81 average 70.33 and show as
                // 70.
                context.simpleNumberFormat(it.values.average().toInt())
            }
            InDial(
                context.getString(R.string.dashboardHeartRateTitle),
                null,
                averageValueText,
                null
            )
        }
    }

    override fun createPreviewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): DashboardPreviewHolder<Pair<HeartRate.Segment, DateRange>> {
        // Not attached to the parent here, because the list adds the row view itself.
        val binding = HeartRatePreviewBinding.inflate(inflater, parent, false)
        return HeartRatePreview(binding)
    }
}
