/*
 * Shows dashboard item factories as a draggable RecyclerView list. Each row's holder is created by
 * the factory that matches the row's view type, then bound to the lifecycle owner, the current day
 * start time and a click callback. Drag moves are only reported as positions through the move
 * callback. The adapter never reorders items itself, so the caller must supply the reordered list
 * and notify the adapter.
 */
package sony.wena.ui.activitylog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import sony.wena.models.entity.activitylog.dashboard.DashboardSettings
import sony.wena.models.entity.settings.DayStartTime

class DashboardPreviewAdapter(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val onItemClick: (DashboardItemFactory<*>, Int) -> Unit,
    private val onMoveItem: (Int, Int) -> Unit
) : RecyclerView.Adapter<DashboardPreviewHolder<*>>(),
    DraggableItemAdapter<DashboardPreviewHolder<*>> {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Assigning this does not notify the adapter. Whoever replaces it must also trigger the
     * matching notify or diff update.
     */
    private var items: List<DashboardItemFactory<*>> = emptyList()

    fun getItems() = items

    fun setItems(items: List<DashboardItemFactory<*>>) {
        this.items = items
    }

    /**
     * Passed to every holder at bind time, so a new value reaches only rows that are bound
     * afterwards.
     */
    var dayStartTime: DayStartTime = DayStartTime()

    override fun getItemCount() = items.size

    private fun getItem(index: Int) = items[index]

    init {
        setHasStableIds(true)
    }

    // Each item type appears at most once, so the view type doubles as a stable id.
    override fun getItemId(position: Int) = getItemViewType(position).toLong()

    /**
     * The enum ordinal serves as the view type so that onCreateViewHolder can map it back. For
     * example, view type 2 becomes ItemType.values()[2].
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardPreviewHolder<*> {
        val itemType = DashboardSettings.ItemType.values()[viewType]
        // Picks the factory that currently holds that type. first throws if no item has it, which
        // can happen if items was replaced without notifying the adapter.
        val factory = items.first { it.type == itemType }
        return factory.createPreviewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: DashboardPreviewHolder<*>, position: Int) {
        bind(holder, position)
    }

    /**
     * This generic helper fixes the holder's type parameter so the factory can be cast to
     * DashboardItemFactory<T>. The cast is unchecked and assumes the holder was created by the
     * factory of the same type.
     */
    private fun <T> bind(holder: DashboardPreviewHolder<T>, position: Int) {
        val factory = getItem(position) as DashboardItemFactory<T>
        // onItemClick receives the position captured when this row was bound, not a position
        // looked up at click time.
        holder.bind(lifecycleOwner, dayStartTime, factory) {
            onItemClick.invoke(
                it,
                position
            )
        }
    }

    /**
     * Only forwards the two positions. The items list keeps its old order until the caller
     * replaces it.
     */
    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        onMoveItem.invoke(fromPosition, toPosition)
    }

    /**
     * Any row can start a drag and be dropped anywhere. A null draggable range places no limit on
     * where a drag can go.
     */
    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean {
        return true
    }

    override fun onItemDragStarted(position: Int) {
    }

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
    }

    override fun onCheckCanStartDrag(holder: DashboardPreviewHolder<*>, position: Int, x: Int, y: Int): Boolean {
        return true
    }

    override fun onGetItemDraggableRange(holder: DashboardPreviewHolder<*>, position: Int): ItemDraggableRange? {
        return null
    }
}
