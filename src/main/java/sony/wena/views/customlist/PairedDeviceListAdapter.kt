/*
 * Binds paired-device item view models to ListView rows and keeps each row's binding in its view
 * tag for reuse. A tap on a row's delete icon is forwarded to the parent ListView as an item click
 * whose id is the icon's view id, so the list's item-click listener can tell it apart from a plain
 * row tap.
 */
package sony.wena.views.customlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import jp.co.draratro.wena.databinding.PairedDeviceListItemBinding

class PairedDeviceListAdapter(context: Context, val list: MutableList<PairedDeviceListItemViewModel>) :
  ArrayAdapter<PairedDeviceListItemViewModel>(context, 0, list) {

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    val item = getItem(position)

    val binding = if (convertView == null) {
      PairedDeviceListItemBinding.inflate(LayoutInflater.from(context), parent, false).apply {
        root.tag = this
      }
    } else {
      convertView.tag as PairedDeviceListItemBinding
    }

    binding.deleteImageView.setOnClickListener {
      if (parent is ListView) {
        parent.performItemClick(null, position, binding.deleteImageView.id.toLong())
      }
    }

    binding.viewModel = item
    binding.executePendingBindings()
    return binding.root
  }

  fun setList(list: List<PairedDeviceListItemViewModel>) {
    this.list.run {
      clear()
      addAll(list)
    }
    notifyDataSetChanged()
  }

}
