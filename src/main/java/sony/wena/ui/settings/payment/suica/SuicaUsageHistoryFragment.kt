/*
 * Shows the usage history of an NFC card as a list under one fixed header row. The card arrives
 * through Args when the fragment is built with create. Once the view exists, the history is
 * requested from the device use case and each entry is turned into a ViewItem on the main thread.
 * The shared history list is then refilled and the adapter is told to redraw. The adapter always
 * puts the header at position 0 and shifts every record down by one, and the request's
 * subscription lives in a CompositeDisposable made in onCreate and disposed in onDestroy.
 */
package sony.wena.ui.settings.payment.suica

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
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
import com.dorvero.wdpsdk.UsageHistory
import com.dorvero.wdpsdk.UsageRecord
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.text.DecimalFormat
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.LabeledListItemTextSlimBinding
import jp.co.draratro.wena.databinding.RecyclerViewBinding
import jp.co.draratro.wena.databinding.UsageHistoryItemBinding
import kotlinx.android.parcel.Parcelize
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.entity.nfc.MyNfcCard
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.progress
import sony.wena.util.extension.setArgs
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress
import timber.log.Timber

class SuicaUsageHistoryFragment : Fragment() {

    /**
     * Display row for one history entry; date, amount and balance are null when the record is
     * missing or its numbers don't parse, and then they show as empty text.
     */
    data class ViewItem(val subject: String, val date: String?, val amount: Int?, val balance: Int?) {
        /**
         * Numbers arrive as strings, so toIntOrNull turns unparsable values into null instead of
         * throwing; the date is reparsed through Datestamp only when a record exists.
         */
        constructor(subject: String, record: UsageRecord?) : this(
            subject = subject,
            date = record?.let { Datestamp.parse(it.date).toString() },
            amount = record?.amount?.toIntOrNull(),
            balance = record?.balance?.toIntOrNull()
        )

        /**
         * The pattern has a positive part and a negative subpattern that reuses its grouping, so
         * 1200 gives "+ ¥1,200" and -1200 gives "- ¥1,200".
         */
        val formattedAmount: String
            get() = amount?.let { DecimalFormat("+ ¥#,###;- ¥#").format(it) } ?: ""
        val formattedBalance: String
            get() = balance?.let { DecimalFormat("¥#,###").format(it) } ?: ""
    }

    @Parcelize
    data class Args(val myNfcCard: MyNfcCard) : Parcelable

    companion object {
        private val busTypes = listOf("ﾊﾞｽ等")
        private val topUpTypes = listOf("VIEW","ｵｰﾄ","ｶｰﾄﾞ","現金")
        private val purchaseTypes = listOf("物販")
        /**
         * Stores the card in the fragment arguments so getArgs can read it back, including after
         * the fragment is recreated.
         */
        fun create(myNfcCard: MyNfcCard) = SuicaUsageHistoryFragment().setArgs(Args(myNfcCard))
    }

    /**
     * Read lazily, so the arguments are parsed only on first use, which must come after create has
     * set them.
     */
    private val args by lazy { getArgs<Args>() }
    private val nfcCard get() = args.myNfcCard

    private val deviceManager = DeviceManagementUseCase()
    /**
     * The same list instance the adapter holds; it is changed in place rather than replaced so the
     * adapter sees the new contents.
     */
    private val history = mutableListOf<ViewItem>()
    private lateinit var historyAdapter: Adapter

    private lateinit var disposable: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here and disposed in onDestroy, so the request started in onViewCreated is
        // dropped when the fragment is destroyed.
        disposable = CompositeDisposable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val itemView = RecyclerViewBinding.inflate(inflater, container, false)
        val view = itemView.recyclerView

        val layoutManager = LinearLayoutManager(requireContext())
        view.layoutManager = layoutManager

        val itemDecoration = DividerItemDecoration(requireContext(), layoutManager.orientation).apply {
            setDrawable(requireContext().getDrawable(R.drawable.divider)!!)
        }
        view.addItemDecoration(itemDecoration)

        // The header is inflated once and handed to the adapter, which reuses this same view every
        // time it needs the header row.
        val header = LabeledListItemTextSlimBinding.inflate(inflater, view, false)
        header.lifecycleOwner = viewLifecycleOwner
        header.label = getString(R.string.suicaUsageDetails)
        header.value = getString(R.string.suicaUsageAndBalance)
        val headerView = header.root

        // The adapter gets history by reference, so later changes to that list are what it
        // displays.
        historyAdapter = Adapter(LayoutInflater.from(requireContext()), viewLifecycleOwner, headerView, history)
        view.adapter = historyAdapter

        return view.setupProgress()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.suicaUsageHistoryTitle)

        // observeOn moves the result to the main thread before the list and adapter are touched;
        // the progress indicator shows on subscribe and hides after either success or error.
        deviceManager.thirdDeviceUseCase.suica.getCardUsageHistory(nfcCard)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { progress.show() }
                .doAfterTerminate { progress.hide() }
                .subscribe({
                    val u = it.map { convert(it) }

                    history.clear()
                    history.addAll(u)
                    // A full refresh is used because every row may have changed after the list was
                    // cleared and refilled.
                    historyAdapter.notifyDataSetChanged()
                }, {
                    // On failure the error handler is handed popBackStack as its callback.
                    SuicaErrorHandlerSimple(requireActivity(), SuicaUseCaseInfo.GetUsageHistory,
                        parentFragmentManager::popBackStack).handleError(it)
                }).addTo(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    /**
     * An entry becomes a summarized row only when valid is exactly "1", a record exists and no
     * message is set; otherwise the row shows the message, or a generic invalid text, with
     * whatever record values exist.
     */
    private fun convert(origin: UsageHistory): ViewItem {
        val record = origin.record
        return if (origin.valid == "1" && record != null && origin.message == null) {
            defaultViewItem(origin)
        } else {
            ViewItem(origin.message ?: getString(R.string.suicaUsageInvalid), record)
        }
    }

    private fun defaultViewItem(origin: UsageHistory): ViewItem {
        val record = origin.record
        // Each side joins its type and place with a space and falls back to the place alone when
        // the type is missing; the two sides are then joined with a dash. For example, type1 "A",
        // place1 "X", no type2 and place2 "Y" give "A X-Y". The sequence yields at most one value,
        // so firstOrNull is null only when all four fields are null, and then the unknown text is
        // used.
        val summary = sequence {
            var type1 = record?.type1
            var type2 = record?.type2
            val place1 = record?.place1
            val place2 = record?.place2

            if (type1 != null && place1 != null) {
                type1 += " $place1"
            } else if (type1 == null) {
                type1 = place1
            }

            if (type2 != null && place2 != null) {
                type2 += " $place2"
            } else if (type2 == null) {
                type2 = place2
            }

           if (type1 != null && type2 != null) {
               yield("$type1-$type2")
           } else if (type1 != null) {
               yield(type1)
           } else if (type2 != null) {
               yield(type2)
           }
        }.firstOrNull() ?: getString(R.string.suicaUsageUnknown)

        return ViewItem(summary, record)
    }

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: ViewItem) {
            // This lookup needs a view inflated through data binding, which holds for NORMAL rows;
            // header rows never reach bind.
            val binding = DataBindingUtil.getBinding<ViewDataBinding>(itemView)!!
            (binding as UsageHistoryItemBinding).apply {
                this.item = item
            }
        }
    }

    private class Adapter(
        val inflater: LayoutInflater,
        val owner: LifecycleOwner,
        val headerView: View,
        val items: List<ViewItem>
    ) : RecyclerView.Adapter<ViewHolder>() {

        private enum class Type {
            HEADER, NORMAL;
            companion object {
                /**
                 * Maps a view type back by its ordinal, so HEADER is 0 and NORMAL is 1, and an
                 * out-of-range value throws.
                 */
                fun valueOf(ordinal: Int): Type = Type.values()[ordinal]
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                when(Type.valueOf(viewType)) {
                    Type.NORMAL -> {
                        val binding = UsageHistoryItemBinding.inflate(inflater, parent, false).apply {
                            lifecycleOwner = owner
                        }
                        ViewHolder(binding.root)
                    }
                    Type.HEADER -> {
                        // Every header holder wraps the same view instance.
                        ViewHolder(headerView)
                    }
                }

        /**
         * The extra slot is for the header, so an empty history still shows the header row.
         */
        override fun getItemCount(): Int = items.size + 1
        override fun getItemViewType(position: Int): Int =
                when(position) {
                    0 -> Type.HEADER.ordinal
                    else -> Type.NORMAL.ordinal
                }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            when (Type.valueOf(getItemViewType(position))) {
                Type.NORMAL -> {
                    // Subtracts the header slot, so position 1 shows items[0].
                    val realPosition = position - 1
                    Timber.d("position:${position} holder:${holder.itemView} item:${items[realPosition]}")
                    holder.bind(items[realPosition])
                }
                Type.HEADER -> {}
            }
        }
    }
}
