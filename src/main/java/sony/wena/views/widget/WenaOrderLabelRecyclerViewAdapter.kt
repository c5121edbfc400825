/*
 * Binds each item of a list to a row layout through data binding, showing the text from toString.
 * A touch on a row's reorder icon starts a drag with the shared ItemTouchHelper.
 */
package sony.wena.views.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.WenaOrderLabelRecyclerViewItemBinding

class WenaOrderLabelRecyclerViewAdapter<T>(
    private val context: Context,
    private val items: List<T>,
    private val toString: (T) -> String,
    private var helper: ItemTouchHelper? = null
) :
    RecyclerView.Adapter<WenaOrderLabelRecyclerViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WenaOrderLabelRecyclerViewHolder {
        val itemView = inflater.inflate(
            R.layout.wena_order_label_recycler_view_item,
            parent,
            false
        )
        return WenaOrderLabelRecyclerViewHolder(
            itemView
        )
    }

    override fun onBindViewHolder(holder: WenaOrderLabelRecyclerViewHolder, position: Int) {
        DataBindingUtil.bind<WenaOrderLabelRecyclerViewItemBinding>(holder.itemView)?.let {
            it.itemLabel = toString(items[position])
            // The context passed to the constructor must be a LifecycleOwner, or this cast throws
            // ClassCastException on the first bind.
            it.lifecycleOwner = context as LifecycleOwner
            it.reorderIcon.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) helper?.startDrag(holder)
                // Returning false leaves the touch event unconsumed.
                false
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
