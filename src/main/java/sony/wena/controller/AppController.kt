/*
 * Keeps one DeviceController in step with whichever device the management use case reports as
 * selected, and routes the Obdanex SDK's error stream to user notifications. Selection changes
 * arrive through LiveData observed forever, so once App creates this controller it stays
 * registered. On each change the old controller is told it is unselected before a new one is built
 * for the product model and told it is selected.
 */
package sony.wena.controller

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import com.obdanex.sdk.ersdk.ERError
import jp.co.draratro.wena.R
import obdanex.Obdanex
import sony.wena.App
import sony.wena.controller.device.DeviceController
import sony.wena.controller.device.Wena3Controller
import sony.wena.controller.piece.executor.PackageInfo
import sony.wena.models.entity.device.ProductModel
import sony.wena.models.entity.notification.WenaNotification
import sony.wena.models.repository.Repository
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.DeviceUseCase
import timber.log.Timber

class AppController(private val app: App) {

    private val deviceManager = DeviceManagementUseCase()

    private val selectDeviceObserver = Observer<DeviceUseCase?> { onDeviceSelectionChanged(it) }

    /**
     * Null while no device is selected.
     */
    private var currentDeviceController: DeviceController? = null

    init {
        // observeForever has no lifecycle owner, so this observer is never removed automatically.
        deviceManager.selectedDeviceUseCaseLiveData.observeForever(selectDeviceObserver)

        // IiidEA
        Obdanex.create(Repository.instance.obdanex).also {
            it.initialize(app, PackageInfo.packageName())
            it.observeIiideaError { uc, th ->
                Timber.w(th, "usecaseType=$uc")
                // A double applet start-up is ignored; every other error posts a notification
                // under one fixed id, so a later error replaces the earlier one instead of
                // stacking.
                when (th.erErrorCode) {
                    ERError.ERErrorCode.ER_ERROR_CODE_APPLET_DOUBLE_STARTUP -> {
                        // 何もしない
                    }
                    else -> {
                        val notification = WenaNotification.Channel.OBDANEX_ERROR.newNotificationBuilder(app)
                            .setContentText(app.getString(R.string.obdanexSettingsErrorIiideaExecutionFailure))
                            .setSmallIcon(R.drawable.ic_notification)
                            .build()
                        NotificationManagerCompat.from(app).notify(WenaNotification.Id.OBDANEX_BACKGROUND_ERROR.value, notification)
                    }
                }

            }
        }
    }


    private fun onDeviceSelectionChanged(useCase: DeviceUseCase?) {
        val selectedDevice = useCase?.wenaDevice
        val oldDevice = currentDeviceController?.wenaDevice

        Timber.d("selectedDevice:$selectedDevice, oldDevice:$oldDevice")

        // If the new selection has no device but the current controller still has one, the use
        // case is asked to remove itself and the function returns before onUnselected, so the
        // current controller is kept.
        if (useCase?.wenaDevice == null && currentDeviceController?.wenaDevice != null) {
            // デバイスが選択解除された場合
            useCase?.remove()
            return
        }

        currentDeviceController?.onUnselected()

        // The when is used as a value, so it must name every product model; a new model needs its
        // own branch here.
        currentDeviceController = when (useCase?.productModel) {
            null -> null
            ProductModel.WNW_21A -> Wena3Controller(app, useCase.wenaDevice)
        }?.also {
            it.onSelected()
        }


    }
}
