/*
 * Lists the dashboard's preview cards in their stored order, each with a checkbox that shows or
 * hides the card and a handle to drag it to another place (long press). Every change is written at
 * once through DashboardUseCase.updatePreviewItems; the list follows the stored settings.
 */
package sony.wena.ui.activitylog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.DashboardListSettingsFragmentBinding
import jp.co.draratro.wena.databinding.DashboardListSettingsItemBinding
import sony.wena.models.entity.activitylog.dashboard.DashboardSettings
import sony.wena.models.usecase.DashboardUseCase
import sony.wena.views.adapters.DashboardRecyclerViewDragDropManagerV2
import timber.log.Timber

class DashboardListSettingsFragment : Fragment() {

    private lateinit var binding: DashboardListSettingsFragmentBinding

    private val disposable = CompositeDisposable()

    /**
     * Each read of this property builds a new DashboardUseCase, so the settings observer and every
     * save each work through their own instance.
     */
    private val dashboardUseCase: DashboardUseCase
        get() = DashboardUseCase()

    /**
     * Built once per fragment; its items stay empty until the settings LiveData first emits.
     */
    internal val adapter = SelectionAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DashboardListSettingsFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The recycler gets the wrapped adapter, not SelectionAdapter itself; the wrapper handles
        // the drag gestures and calls SelectionAdapter's draggable callbacks, such as onMoveItem.
        val dragDropManager = DashboardRecyclerViewDragDropManagerV2()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.itemAnimator = DraggableItemAnimator()
        binding.recyclerView.adapter = dragDropManager.createWrappedAdapter(adapter)
        dragDropManager.attachRecyclerView(binding.recyclerView)

        // Each emission replaces the whole list and redraws it. Toggles and moves are never
        // applied to items directly: save writes them to the store, and they appear only when the
        // store emits the new settings here.
        dashboardUseCase.getDashboardSettingsLiveData().observe(viewLifecycleOwner) {
            adapter.items = it.previewSelection
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops listening to saves still in flight, so their log and toast callbacks no
        // longer run.
        disposable.dispose()
    }

    /**
     * Sends the complete new list, not only the changed entry. Success is only logged; on failure
     * a toast shows, and the list keeps the last stored settings because nothing local was
     * changed.
     */
    private fun save(selection: List<DashboardSettings.PreviewSelect>) {
        dashboardUseCase.updatePreviewItems(selection)
            .subscribe({ Timber.d("Success") }, { e ->
                Timber.w(e)
                Toast.makeText(requireContext(), R.string.errorOccurred, Toast.LENGTH_SHORT).show()
            })
            .addTo(disposable)
    }

    internal class SelectionHolder(val binding: DashboardListSettingsItemBinding) :
        AbstractDraggableItemViewHolder(binding.root)

    internal inner class SelectionAdapter : RecyclerView.Adapter<SelectionHolder>(),
        DraggableItemAdapter<SelectionHolder> {

        var items: List<DashboardSettings.PreviewSelect> = emptyList()

        init {
            // Stable ids let the drag manager and the item animator follow a row across the full
            // reloads that notifyDataSetChanged causes.
            setHasStableIds(true)
        }

        override fun getItemCount() = items.size

        // Each card type is listed once, so its ordinal is a stable id.
        override fun getItemId(position: Int) = items[position].type.ordinal.toLong()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SelectionHolder(DashboardListSettingsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: SelectionHolder, position: Int) {
            val select = items[position]
            holder.binding.select = select
            holder.binding.executePendingBindings()
            holder.binding.checkbox.setOnClickListener {
                // Matches by type, not by position. For example, with [A on, B off, C on], tapping
                // B saves [A on, B on, C on].
                save(items.map { if (it.type == select.type) it.copy(enabled = !it.enabled) else it })
            }
        }

        override fun onMoveItem(fromPosition: Int, toPosition: Int) {
            // A drop in the same place writes nothing.
            if (fromPosition == toPosition) return
            // removeAt runs first as an argument, then add puts the row at the target. For
            // example, moving 0 to 2 in [A, B, C] leaves [B, C] after the removal and saves [B, C,
            // A].
            save(items.toMutableList().apply { add(toPosition, removeAt(fromPosition)) })
        }

        /**
         * Any row may be dragged from any touch point. Returning a null range places no limit on
         * where it can go.
         */
        override fun onCheckCanStartDrag(holder: SelectionHolder, position: Int, x: Int, y: Int) = true

        override fun onGetItemDraggableRange(holder: SelectionHolder, position: Int): ItemDraggableRange? = null

        override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int) = true

        /**
         * Nothing to do at drag start or end, because onMoveItem has already saved the new order.
         */
        override fun onItemDragStarted(position: Int) {
        }

        override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        }
    }
}
