/*
 * Shows a vertical, divided list whose rows can be reordered by dragging up or down. Each step of
 * a drag is reported through onMovedPosition, and its end through onReleased. init wires an
 * ItemTouchHelper to this view and hands the same helper to the adapter, so a row's handle can
 * start a drag.
 */
package sony.wena.views.widget

import android.content.Context
import android.util.AttributeSet
import jp.co.draratro.wena.R
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WenaOrderLabelRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.recyclerview.R.attr.recyclerViewStyle
) : RecyclerView(context, attrs, defStyleAttr) {


    var onMovedPosition: ((Int, Int) -> Unit)? = null
    var onReleased: (()->Unit)? = null

    private val itemTouchHelper: ItemTouchHelper = ItemTouchHelper(object :
        ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: ViewHolder,
            target: ViewHolder
        ): Boolean {
            val fromPos = viewHolder.adapterPosition
            val toPos = target.adapterPosition
            recyclerView.adapter?.notifyItemMoved(fromPos, toPos)
            // Returning true tells the helper the move was accepted, so it goes on to call onMoved
            // with both positions.
            return true
        }

        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}

        override fun onMoved(
            recyclerView: RecyclerView, viewHolder: ViewHolder, fromPos: Int, target: ViewHolder, toPos: Int, x: Int, y: Int
        ) {
            onMovedPosition?.invoke(fromPos, toPos)
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        }

        // clearView runs when the dragged row is released, after any moves, so onReleased marks
        // the end of one drag.
        override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
            onReleased?.invoke()
            super.clearView(recyclerView, viewHolder)
        }
    })

    /**
     * The helper is also added as an item decoration so it can draw the dragged row. Calling init
     * again adds a second set of decorations and replaces the adapter.
     */
    fun <T> init(list: List<T>, toString: (T) -> String) {
        itemTouchHelper.attachToRecyclerView(this)
        addItemDecoration(itemTouchHelper)
        addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(
                context.getDrawable(
                    R.drawable.divider
                )!!
            )
        })
        layoutManager = LinearLayoutManager(
            context
        )
        adapter = WenaOrderLabelRecyclerViewAdapter(
            context,
            list,
            toString,
            itemTouchHelper
        )
    }
}
