/*
 * Builds the calories dashboard tile for the day that contains the constructor's date. It takes
 * that day's calories stream from ActivityLogUseCase and maps each emission into an InDial with a
 * title, a formatted total and a unit label.
 */
package sony.wena.ui.activitylog

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import java.util.Date
import jp.co.draratro.wena.R
import sony.wena.models.entity.activitylog.Calories
import sony.wena.models.entity.activitylog.DateUnit
import sony.wena.models.entity.activitylog.dashboard.DashboardSettings
import sony.wena.ui.activitylog.DashboardItemFactory.InDial
import sony.wena.models.entity.activitylog.sumValues
import sony.wena.models.usecase.device.ActivityLogUseCase
import sony.wena.util.DateRange
import sony.wena.util.extension.defaultCalendarOf
import sony.wena.util.extension.map

class CaloriesDashboardItemFactory(private val date: Date) : BaseDashboardItemFactory<Pair<Calories.Segment, DateRange>>() {
    private val useCase = ActivityLogUseCase()

    override val type: DashboardSettings.ItemType = DashboardSettings.ItemType.CALORIES
    /**
     * Reading this always throws UnsupportedOperationException, so callers must not ask this item
     * for a detail screen.
     */
    override fun getDetailActivityIntent(): Intent = throw UnsupportedOperationException()

    /**
     * Asks for a single day unit, using a calendar built from the constructor date.
     */
    override fun liveData(): LiveData<Pair<Calories.Segment, DateRange>> =
            useCase.getCaloriesLiveData(DateUnit.DAY, defaultCalendarOf(date))

    /**
     * The tile is rebuilt from the same stream that liveData() returns, so it follows every update
     * of that day's calories.
     */
    override fun inDialLiveData(context: Context): LiveData<InDial> {
        return liveData().map {
            InDial(
                    context.getString(R.string.dashboardCaloriesTitle)!!,
                    centerField = it?.first?.data?.sumValues()?.let {
                        context.simpleNumberFormat(Calories.toDoubleValue(it).toInt())
                    } ?: "-",
                    rightField = context.getString(R.string.dashboardCaloriesUnit)!!
            )
        }
    }
}
