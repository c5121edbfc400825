/*
 * Supplies the battery dashboard item. It follows the selected device's battery level as LiveData
 * and turns each level into an in-dial entry with a fixed title and a formatted value.
 */
package sony.wena.ui.activitylog

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData

import jp.co.draratro.wena.R

import sony.wena.models.entity.activitylog.dashboard.DashboardSettings
import sony.wena.ui.activitylog.DashboardItemFactory.InDial
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.DeviceUseCase
import sony.wena.util.extension.map
import sony.wena.util.extension.switchMapNotNull

class BatteryDashboardItemFactory : BaseDashboardItemFactory<Int?>() {

    private val deviceManager = DeviceManagementUseCase()
    private val useCase: LiveData<DeviceUseCase?> = deviceManager.selectedDeviceUseCaseLiveData

    override val type: DashboardSettings.ItemType
        get() = DashboardSettings.ItemType.BATTERY

    /**
     * Reading this always throws, so callers must not open a detail screen for the battery item.
     */
    override fun getDetailActivityIntent(): Intent = throw UnsupportedOperationException()

    override fun liveData(): LiveData<Int?> = useCase.switchMapNotNull { it.battery }

    override fun inDialLiveData(context: Context): LiveData<InDial> {
        // A null level is shown as "-" and never goes through the format resource.
        return liveData().map { batteryLevel ->
            InDial(
                    context.getString(R.string.dashboardBatteryTitle),
                    null,
                    batteryLevel?.let { context.getString(R.string.dashboardBatteryFormat, it) } ?: "-",
                    null
            )
        }
    }

}
