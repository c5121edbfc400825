/*
 * Supplies the body energy dashboard item for one fixed date. It loads that day's body energy
 * segment together with its date range, derives an in-dial value from the latest reading, and
 * creates the chart preview that draws the same pair.
 */
package sony.wena.ui.activitylog

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LiveData

import java.util.Date

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.BodyEnergyPreviewBinding

import kotlin.Pair

import sony.wena.models.entity.activitylog.BodyEnergy
import sony.wena.models.entity.activitylog.DateUnit
import sony.wena.models.entity.activitylog.dashboard.DashboardSettings
import sony.wena.ui.activitylog.DashboardItemFactory.InDial
import sony.wena.models.usecase.device.ActivityLogUseCase
import sony.wena.util.DateRange
import sony.wena.util.extension.defaultCalendarOf
import sony.wena.util.extension.map

class BodyEnergyDashboardItemFactory(
        private val date: Date
) : BaseDashboardItemFactory<Pair<BodyEnergy.Segment, DateRange>>() {

    private val useCase = ActivityLogUseCase()

    override val type: DashboardSettings.ItemType
        get() = DashboardSettings.ItemType.BODY_ENERGY

    override fun getDetailActivityIntent(): Intent = StressAndRecoveryLogActivity.intent(date)

    override fun liveData(): LiveData<Pair<BodyEnergy.Segment, DateRange>> {

        // Requests day-unit data for the calendar built from date, so the item covers that single
        // day no matter when it is observed.
        return useCase.getBodyEnergyLiveData(DateUnit.DAY, defaultCalendarOf(date))

    }

    override fun inDialLiveData(context: Context): LiveData<InDial> {
        // The shown value is the last value in the segment's data map iteration order; null data
        // and an empty map both end in "-".
        return liveData().map { data ->
            InDial(
                    context.getString(R.string.dashboardBodyEnergyTitle),
                    null,
                    data?.first?.data?.values?.lastOrNull()?.let { context.simpleNumberFormat(it) } ?: "-",
                    null
            )
        }
    }

    override fun createPreviewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): DashboardPreviewHolder<Pair<BodyEnergy.Segment, DateRange>> {
        // The view is inflated without being attached to parent, so the caller decides when it is
        // added.
        return BodyEnergyPreview(BodyEnergyPreviewBinding.inflate(inflater, parent, false))
    }

}
