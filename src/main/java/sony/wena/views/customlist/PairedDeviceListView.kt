/*
 * Shows one row per stored device's product model, with a delete icon on every row except the
 * current model. A delete-icon tap arrives as an item click carrying the icon's id and opens a
 * yes/no dialog. Confirming removes the devices for that model and rebuilds the list, which is
 * also rebuilt when the model-changed flag or device LiveData emits.
 */
package sony.wena.views.customlist

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterView
import android.widget.ListView
import androidx.lifecycle.Observer
import com.ralvelor.wallet.FacadeApplication
import jp.co.draratro.wena.R
import sony.wena.models.entity.device.WenaDevice
import sony.wena.models.repository.Repository
import sony.wena.models.repository.database.getDevices
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.views.customdialog.CustomAlertDialogBuilder

class PairedDeviceListView(context: Context, attr: AttributeSet) : ListView(context, attr) {

  private val listSourceObserver = Observer<Any?> {
    setList(createProductModelList())
  }
  private val devicesLiveData = Repository.instance.db.wenaDevice().getDevicesLiveData()

  init {
    this.adapter = PairedDeviceListAdapter(context, createProductModelList())
    this.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, id ->
      val item = adapter.getItem(position) as PairedDeviceListItemViewModel
      when (id) {
        // Plain row taps carry a different id, match no branch and do nothing.
        R.id.delete_image_view.toLong() -> {
          // The dialog is built on the application's current activity instead of this view's
          // context, so the application must be a FacadeApplication.
          CustomAlertDialogBuilder(context.applicationContext.let{ it as FacadeApplication }.currentActivity).apply {
            setTitle("${item.productModel.productName}")
            setMessage(R.string.paired_device_delete_confirm)
            setPositiveButton(R.string.yes_button) { dialog, _ ->
              DeviceManagementUseCase().let {
                it.removeDevices(item.productModel)
              }
              // Rebuilds the list at once after removal.
              setList(createProductModelList())
              dialog.dismiss()
            }
            setNegativeButton(R.string.no_button) { dialog, _ ->
              dialog.dismiss()
            }
            show()
          }
        }
      }
    }
  }

  fun setList(list: List<PairedDeviceListItemViewModel>) {
    (adapter as? PairedDeviceListAdapter)?.setList(list)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    Repository.instance.preference.isProductModelChanged.observeForever(listSourceObserver)
    devicesLiveData.observeForever(listSourceObserver)
  }

  override fun onDetachedFromWindow() {
    Repository.instance.preference.isProductModelChanged.removeObserver(listSourceObserver)
    devicesLiveData.removeObserver(listSourceObserver)
    super.onDetachedFromWindow()
  }

  private fun createProductModelList(): MutableList<PairedDeviceListItemViewModel> {
    val list = ArrayList<PairedDeviceListItemViewModel>()
    val productModels = Repository.instance.db.wenaDevice().getDevices().map { it.productModel }
    // Rows are compared by product model, so the row whose model equals the current one gets false
    // and hides its delete icon.
    val selectedProductModel = WenaDevice.getProductModel(context)
    for (model in productModels) {
      list.add(
          PairedDeviceListItemViewModel(
              model,
              context.getDrawable(model.getPairedDeviceListImageResourceId(context))!!,
              selectedProductModel != model))
    }
    return list
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // Uses the same full-height measuring as the navigation header list, so every row is laid out
    // and the height is fixed to fit them.
    super.onMeasure(widthMeasureSpec,
        MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    layoutParams.height = measuredHeight
  }

}
