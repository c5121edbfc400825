package sony.wena.views.customlist

import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModel
import sony.wena.models.entity.device.ProductModel

class PairedDeviceListItemViewModel (
  val productModel: ProductModel,
  val drawable: Drawable,
  val showDeleteImage: Boolean)
  : ViewModel() {
  val name: String
    get() = productModel.productName
}
