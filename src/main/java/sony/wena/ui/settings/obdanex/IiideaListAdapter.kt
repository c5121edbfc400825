/*
 * Adapts a list of Iiidea items to a RecyclerView, with one extra footer row after them.
 * getItemCount adds one slot and getItemViewType marks the last slot as the footer. Both
 * onCreateViewHolder and onBindViewHolder turn that type back into an enum to choose the layout
 * and the binding. Row buttons report clicks through Listener by position, and a partial update
 * carrying TogglePayload refreshes only the bound item data.
 */
package sony.wena.ui.settings.obdanex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import jp.co.draratro.wena.databinding.ObdanexIiideaListItemBinding
import obdanex.models.Iiidea
import sony.wena.util.extension.dp
import timber.log.Timber

class IiideaListAdapter(
    private val footerView: View,
    private val owner: LifecycleOwner,
    private val items: List<Iiidea>,
    private val listener: Listener) : RecyclerView.Adapter<IiideaListAdapter.ViewHolder>() {

    interface Listener {
        fun onDetailButtonClicked(index: Int)
        fun onDeleteButtonClicked(index: Int)
        fun onActivateSwitchClicked(index: Int, isChecked: Boolean)
    }

    sealed class Payload {
        object TogglePayload
    }

    private enum class Type {
        NORMAL,
        FOOTER;

        companion object {
            /**
             * Maps a view type back by ordinal, so the declared order NORMAL then FOOTER fixes the
             * type values at 0 and 1.
             */
            fun valueOf(ordinal: Int): Type {
                return values()[ordinal]
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindActiveState(iiidea: Iiidea) {
            Timber.d("bindActiveState id:" + iiidea.id)
            val binding = DataBindingUtil.getBinding<ObdanexIiideaListItemBinding>(itemView)!!
            binding.iiidea = iiidea
        }

        fun bind(iiidea: Iiidea, listener: Listener) {

            val binding = DataBindingUtil.getBinding<ObdanexIiideaListItemBinding>(itemView)!!

            Timber.d("bind index:$adapterPosition id:${iiidea.id}")

            binding.iiidea = iiidea

            // Reads adapterPosition when clicked, not when bound, so the reported index follows
            // later moves of the row.
            binding.detailButton.setOnClickListener {
                listener.onDetailButtonClicked(adapterPosition)
            }

            binding.deleteButton.setOnClickListener {
                listener.onDeleteButtonClicked(adapterPosition)
            }

            binding.toggle.setOnClickListener {
                Timber.d("isChecked:" + binding.toggle.isChecked)
                listener.onActivateSwitchClicked(adapterPosition, binding.toggle.isChecked)
            }

            // アイコン画像はGlideを使う
            val view = binding.imageView
            val context = view.context
            // Loads into a box of 54dp square, converted to pixels for this context, and scales
            // the image to fit inside it.
            Glide.with(context).load(iiidea.imageUrl)
                .override(54.dp.toPxValue(context).toInt(), 54.dp.toPxValue(context).toInt())
                .fitCenter()
                .into(view)

        }
    }

    // ----------------------------------------
    // RecyclerView.Adapter overrides
    // ----------------------------------------

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when(Type.valueOf(viewType)) {

            Type.NORMAL -> {
                val binding = ObdanexIiideaListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.lifecycleOwner = owner
                return ViewHolder(binding.root)
            }

            // Every footer holder wraps the same footerView instance passed in by the caller.
            Type.FOOTER -> return ViewHolder(footerView)

        }
    }

    override fun getItemCount(): Int {
        return items.size+1 // フッターも加える
    }

    override fun getItemViewType(position: Int): Int {
        // With three items, itemCount is 4, so position 3 is the footer and positions 0 to 2 map
        // straight to items indexes.
        return when(position == itemCount - 1) {
            true -> Type.FOOTER.ordinal
            else -> Type.NORMAL.ordinal
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when(Type.valueOf(getItemViewType(position))) {
            Type.NORMAL -> holder.bind(items[position], listener)
            Type.FOOTER -> {} // フッターのbindは無し
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {

        // A TogglePayload update only reassigns the item on the binding and leaves the click
        // listeners and the loaded image as they are; any other payload list, including an empty
        // one, falls through to the full bind.
        if (payloads.contains(Payload.TogglePayload)) {
            holder.bindActiveState(items[position])
            return
        }

        onBindViewHolder(holder, position)
    }

}
