/*
 * A draggable list row holder that follows a factory's LiveData and hands each emission to the
 * subclass bind overload for drawing. Rebinding first detaches the shared observer from the
 * previous LiveData, so a recycled row only shows updates for the item it currently holds.
 */
package sony.wena.ui.activitylog

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder
import sony.wena.models.entity.settings.DayStartTime

abstract class DashboardPreviewHolder<T>(view: View) : AbstractDraggableItemViewHolder(view) {

    private val observer = Observer<T> { view.bind(it, dayStartTime) }
    private var liveData: LiveData<T>? = null
    private lateinit var dayStartTime: DayStartTime

    protected val view: View
        get() = itemView

    protected val context: Context
        get() = view.context


    fun bind(
        lifecycleOwner: LifecycleOwner,
        dayStartTime: DayStartTime,
        factory: DashboardItemFactory<T>,
        onItemClick: (factory: DashboardItemFactory<T>) -> Unit
    ) {
        liveData?.removeObserver(observer)
        // Set before observing, because observe can deliver the current value at once and the
        // observer reads this field.
        this.dayStartTime = dayStartTime
        this.liveData = factory.liveData().also {
            it.observe(lifecycleOwner, observer)
        }
        itemView.setOnClickListener {
            onItemClick(factory)
        }
    }

    abstract fun View.bind(item: T?, dayStartTime: DayStartTime)
}
