/*
 * Adapts a mutable list of product-model item view models to ListView rows through data binding,
 * and setList replaces the list contents in place before refreshing.
 */
package sony.wena.views.customlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import jp.co.draratro.wena.databinding.NavigationHeaderProductModelListItemBinding

class NavigationHeaderProductModelListAdapter(context: Context, val list: MutableList<NavigationHeaderProductModelListItemViewModel>) :
  ArrayAdapter<NavigationHeaderProductModelListItemViewModel>(context, 0, list) {

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    val item = getItem(position)

    // A new row keeps its binding in the root's tag, so a recycled row gets its binding back in
    // the else branch without inflating again.
    val binding = if (convertView == null) {
      NavigationHeaderProductModelListItemBinding.inflate(LayoutInflater.from(context), parent, false).apply {
        root.tag = this
      }
    } else {
      convertView.tag as NavigationHeaderProductModelListItemBinding
    }

    binding.viewModel = item
    binding.executePendingBindings()
    return binding.root
  }

  fun setList(list: List<NavigationHeaderProductModelListItemViewModel>) {
    // Changes the same list the ArrayAdapter was built on, so the adapter sees the new items.
    this.list.run {
      clear()
      addAll(list)
    }
    notifyDataSetChanged()
  }

}
