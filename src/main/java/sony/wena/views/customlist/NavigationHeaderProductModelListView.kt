/*
 * Lists every stored device except the selected one. Clicking a row makes that row's Bluetooth
 * device the selected device. The list is rebuilt from the database whenever the
 * product-model-changed flag or the device LiveData emits.
 */
package sony.wena.views.customlist

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterView
import android.widget.ListView
import androidx.lifecycle.Observer
import sony.wena.models.repository.Repository
import sony.wena.models.repository.database.getDevices

class NavigationHeaderProductModelListView(context: Context, attr: AttributeSet) : ListView(context, attr) {

  // Both observers rebuild the whole list instead of patching it, so the filter against the
  // current selection is applied again each time.
  private val refreshObserver = Observer<Any?> {
    setList(createProductModelList())
  }
  private val devicesLiveData = Repository.instance.db.wenaDevice().getDevicesLiveData()

  init {
    this.adapter = NavigationHeaderProductModelListAdapter(context, createProductModelList())
    // A click writes only the selected-device preference and does not rebuild the list here.
    this.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
      Repository.instance.preference.selectedDevice.value = (adapter.getItem(position) as NavigationHeaderProductModelListItemViewModel).wenaDevice.bluetoothDevice
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    Repository.instance.preference.isProductModelChanged.observeForever(refreshObserver)
    devicesLiveData.observeForever(refreshObserver)
  }

  override fun onDetachedFromWindow() {
    Repository.instance.preference.isProductModelChanged.removeObserver(refreshObserver)
    devicesLiveData.removeObserver(refreshObserver)
    super.onDetachedFromWindow()
  }

  fun setList(list: List<NavigationHeaderProductModelListItemViewModel>) {
    (adapter as? NavigationHeaderProductModelListAdapter)?.setList(list)
  }

  private fun createProductModelList(): MutableList<NavigationHeaderProductModelListItemViewModel> {
    val selectedDevice = Repository.instance.preference.selectedDevice.value
    return Repository.instance.db.wenaDevice().getDevices().filter { it.bluetoothDevice != selectedDevice }.map {
      NavigationHeaderProductModelListItemViewModel(
          it,
          context.getDrawable(it.productModel.getNavigationHeaderProductModelListImageResourceId())!!)
    }.toMutableList()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // The height spec is AT_MOST with a huge size, shifted right by two because a measure spec's
    // top two bits hold the mode. This lets every row be measured, and copying the result into
    // layoutParams fixes the height so all items show without scrolling.
    super.onMeasure(widthMeasureSpec,
        MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    layoutParams.height = measuredHeight
  }

}
