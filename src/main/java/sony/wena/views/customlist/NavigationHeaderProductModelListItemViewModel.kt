/*
 * Pairs a stored device with its list image and exposes the device's product name as the row
 * label.
 */
package sony.wena.views.customlist

import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModel
import sony.wena.models.entity.device.WenaDevice

class NavigationHeaderProductModelListItemViewModel (
  val wenaDevice: WenaDevice,
  val drawable: Drawable)
  : ViewModel() {
  val name: String
    get() = wenaDevice.productModel.productName
}
