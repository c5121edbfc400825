/*
 * Publishes the selected watch's product name and navigation-header drawable as observable fields
 * for data binding, together with a flag for the paired-device setting. On construction the flag
 * is cleared and the product fields are filled. A forever observer on the stored selected-device
 * preference then refreshes those fields each time the selection changes.
 */
package sony.wena.viewmodels

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import sony.wena.models.repository.Repository
import sony.wena.models.usecase.device.DeviceManagementUseCase

class NavigationHeaderViewModel(private val applicationContext: Context) : BaseObservable() {
    val productModelName: ObservableField<String> = ObservableField()

    val productModelDrawable: ObservableField<Drawable> = ObservableField()

    val showPairedDeviceSetting: ObservableField<Boolean> = ObservableField()

    init {
        setupProductModel()
    }

    fun spinnerClickListener() {
        showPairedDeviceSetting.set(showPairedDeviceSetting.get() != true)
    }

    fun notifyClosed() {
        showPairedDeviceSetting.set(false)
    }

    private fun updateProductModel() {
        // When no device is selected, or the device has no product model, both fields keep their
        // previous values instead of being cleared.
        val wenaDevice = DeviceManagementUseCase().getSelectedWenaDevice()
        if (wenaDevice != null) {
            val productModel = wenaDevice.productModel
            if (productModel != null) {
                productModelName.set(productModel.productName)
                productModelDrawable.set(productModel.getNavigationHeaderDrawable(applicationContext))
            }
        }
    }

    private fun setupProductModel() {
        showPairedDeviceSetting.set(false)
        updateProductModel()
        Repository.instance.preference.selectedDevice.observeForever { updateProductModel() }
    }
}
