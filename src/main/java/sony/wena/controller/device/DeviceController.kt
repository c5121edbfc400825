/*
 * Base for per-device controllers. onSelected opens a fresh CompositeDisposable for the
 * subscriptions made while the device is selected, and onUnselected disposes it, so the two calls
 * are meant to alternate.
 */
package sony.wena.controller.device

import io.reactivex.disposables.CompositeDisposable
import sony.wena.App
import sony.wena.models.entity.device.ProductModel
import sony.wena.models.entity.device.WenaDevice
import sony.wena.models.usecase.device.DeviceManagementUseCase
import timber.log.Timber

abstract class DeviceController(
    protected val context: App,
    val wenaDevice: WenaDevice
) {
    protected val deviceManager = DeviceManagementUseCase()

    /**
     * Starts out disposed, so anything added before the first onSelected is disposed at once
     * instead of staying alive.
     */
    protected var disposable: CompositeDisposable =
        CompositeDisposable()
            .also { it.dispose() }

    val productModel: ProductModel
        get() = wenaDevice.productModel

    open fun onSelected() {
        Timber.i("onSelected ${wenaDevice.name}")
        disposable = CompositeDisposable()
    }

    open fun onUnselected() {
        Timber.i("onUnselected ${wenaDevice.name}")
        disposable.dispose()
    }
}
