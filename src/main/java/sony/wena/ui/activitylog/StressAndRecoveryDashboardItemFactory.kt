/*
 * Supplies the stress-and-recovery dashboard tile for one fixed date: daily stress LiveData from
 * ActivityLogUseCase, a summary for the dial, the preview holder, and the intent for the detail
 * screen. inDialLiveData calls liveData() again and reduces each emission to the average of the
 * segment's values. The sign of that average picks the stress or recovery label, and its magnitude
 * becomes the shown number.
 */
package sony.wena.ui.activitylog

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import java.util.Date
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.StressAndRecoveryPreviewBinding
import kotlin.math.abs
import sony.wena.models.entity.activitylog.DateUnit
import sony.wena.models.entity.activitylog.Stress
import sony.wena.models.entity.activitylog.dashboard.DashboardSettings
import sony.wena.ui.activitylog.DashboardItemFactory.InDial
import sony.wena.models.usecase.device.ActivityLogUseCase
import sony.wena.util.DateRange
import sony.wena.util.extension.defaultCalendarOf
import sony.wena.util.extension.map

class StressAndRecoveryDashboardItemFactory(
        private val date: Date
) : BaseDashboardItemFactory<Pair<Stress.Segment, DateRange>>() {

    private val useCase = ActivityLogUseCase()

    override val type = DashboardSettings.ItemType.STRESS_AND_RECOVERY

    override fun getDetailActivityIntent(): Intent = StressAndRecoveryLogActivity.intent(date)

    override fun liveData(): LiveData<Pair<Stress.Segment, DateRange>> = useCase.getStressLiveData(
            unit = DateUnit.DAY,
            calendar = defaultCalendarOf(date)
    )

    /**
     * Values -20, -10 and 0 average to -10, giving Recovery with 10 shown. The average is
     * truncated toward zero, so -0.5 becomes 0 and counts as stress. An empty data map averages to
     * NaN, which becomes 0. A null emission gives the stress label with "-".
     */
    override fun inDialLiveData(context: Context): LiveData<InDial> =
            liveData().map { values ->
                val average = values?.first?.data?.values?.average()?.toInt()

                // 平均値が負の場合はリカバリー、それ以外はストレス
                val label = context.getString(when {
                    average == null || average >= 0 -> R.string.stressAndRecoveryStress
                    average < 0 -> R.string.stressAndRecoveryRecovery
                    else -> throw IllegalStateException(average.toString())
                })
                // abs leaves the sign to the label alone.
                val value = average?.let { context.simpleNumberFormat(abs(it)) } ?: "-"

                InDial(
                        label,
                        centerField = value
                )
            }

    override fun createPreviewHolder(inflater: LayoutInflater, parent: ViewGroup): DashboardPreviewHolder<Pair<Stress.Segment, DateRange>> =
            StressAndRecoveryPreviewBinding.inflate(inflater, parent, false)
                    .let { StressAndRecoveryPreview(it) }
}
