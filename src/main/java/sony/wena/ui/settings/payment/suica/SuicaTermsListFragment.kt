/*
 * Shows a fixed, two-row list of Suica terms with dividers, and tapping a row opens that row's
 * link through an ACTION_VIEW intent. The fragment hands the companion's static list and its click
 * callback to the adapter. Each row's data binding gets the fragment's view lifecycle owner, and
 * the holder later fetches that binding back from the row view to set the item and listener.
 */
package sony.wena.ui.settings.payment.suica

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.RecyclerViewBinding
import jp.co.draratro.wena.databinding.SuicaTermsListItemBinding
import sony.wena.models.usecase.device.v3.SuicaUseCase
import sony.wena.util.extension.setupProgress

class SuicaTermsListFragment : Fragment() {

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = RecyclerViewBinding.inflate(inflater, container, false)
        binding.recyclerView.apply {
            val manager = LinearLayoutManager(requireContext())
            layoutManager = manager
            // 水平方向のディバイダー
            addItemDecoration(DividerItemDecoration(requireContext(), manager.orientation).apply {
                setDrawable(requireContext().getDrawable(R.drawable.divider)!!)
            })
            // The view lifecycle owner, not the fragment, ties row bindings to this view's
            // lifetime.
            adapter = Adapter(LayoutInflater.from(requireContext()), viewLifecycleOwner, items, ::onItemClick)
        }
        // The view returned by setupProgress, not the bare RecyclerView, becomes the fragment's
        // root.
        return binding.recyclerView.setupProgress()
    }

    private fun onItemClick(item: SuicaTermsListFragment.ViewItem) {
        // If no installed app handles the URI, startActivity throws ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_VIEW, item.link))
    }

    /**
     * subject holds a string resource ID, resolved only when shown, so the item keeps no Context.
     */
    data class ViewItem(
            private val subject: Int,
            val link: Uri
    ) {
        fun getSubject(context: Context): String = context.getString(subject)
    }

    companion object {
        /**
         * Built once when the companion initializes; list order is row order.
         */
        private val items = listOf(
                ViewItem(
                        R.string.suicaTermsOfMobileSuica,
                        SuicaUseCase.Terms.mobileSuicaAfterIssued
                ),
                ViewItem(
                        R.string.suicaUsingSuicaWithWena,
                        SuicaUseCase.Terms.usingSuicaForWena3
                )
        )
    }

    private class Adapter(
            val inflater: LayoutInflater,
            val owner: LifecycleOwner,
            val items: List<SuicaTermsListFragment.ViewItem>,
            val onClick: ((SuicaTermsListFragment.ViewItem) -> Unit)
    ) : RecyclerView.Adapter<SuicaTermsListFragment.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuicaTermsListFragment.ViewHolder =
                ViewHolder(SuicaTermsListItemBinding.inflate(inflater, parent, false)
                        .also { it.lifecycleOwner = owner }.root)

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: SuicaTermsListFragment.ViewHolder, position: Int) = holder.bind(items[position], onClick)

    }

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: SuicaTermsListFragment.ViewItem, onClick: (SuicaTermsListFragment.ViewItem) -> Unit) =
                (DataBindingUtil.getBinding<ViewDataBinding>(itemView)!! as SuicaTermsListItemBinding).run {
                    this.item = item
                    // The listener is set on every bind, so a recycled row opens the item it now
                    // shows.
                    root.setOnClickListener { onClick(item) }
                }
    }

}
