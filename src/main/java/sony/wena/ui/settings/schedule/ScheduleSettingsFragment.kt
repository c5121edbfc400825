/*
 * Shows a schedule on/off switch in a list header and, below it, the calendars whose checked state
 * is sent to the device through the use case. onCreateView inflates the screen and header
 * bindings. onViewCreated builds an Adapter over the shared calendars list and the reloadable
 * checked-id set, then hooks the switch. Switching on saves the setting and loads the calendar
 * list, and switching off empties it. Every device write shows progress while it runs, and its
 * subscription goes into disposable, which lives from onViewCreated to onDestroyView.
 */
package sony.wena.ui.settings.schedule

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.ScheduleSettingsFragmentBinding
import jp.co.draratro.wena.databinding.ScheduleSettingsListHeaderBinding
import jp.co.draratro.wena.databinding.ScheduleSettingsListItemBinding

import sony.wena.models.entity.calendar.Calendar
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.util.extension.progress
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress
import sony.wena.util.extension.toReloadable

import timber.log.Timber

class ScheduleSettingsFragment : Fragment() {
    private val useCase = DeviceManagementUseCase().thirdDeviceUseCase

    /**
     * Wrapped as reloadable so that a failed write can restore the stored value through reload().
     */
    val scheduleSettings = useCase.scheduleSettingsLiveData.toReloadable()
    /**
     * The Adapter receives this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged. Replacing it with a new list would leave the adapter showing stale
     * rows.
     */
    private val calendars = ArrayList<Calendar>()

    /**
     * The Adapter observes this set, so any new value redraws every row's check state.
     */
    private val checkedCalendarIdSet = useCase.checkedCalendarIdSetLiveData.toReloadable()

    private lateinit var binding: ScheduleSettingsFragmentBinding
    private lateinit var headerBinding: ScheduleSettingsListHeaderBinding

    private lateinit var disposable: CompositeDisposable
    private lateinit var adapter: Adapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = ScheduleSettingsFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vc = this

        val listView = binding.listView
        // The header is inflated against the list as parent without attaching, so it gets list
        // layout params. It is then added with addHeaderView, which must happen before the adapter
        // is set in onViewCreated.
        val headerBinding =
            ScheduleSettingsListHeaderBinding.inflate(inflater, binding.listView, false)
        headerBinding.lifecycleOwner = viewLifecycleOwner
        headerBinding.vc = this
        listView.addHeaderView(headerBinding.root)
        this.headerBinding = headerBinding
        this.binding = binding
        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitle(R.string.scheduleSettingsTitle)
        // A new container is needed each time the view is created, because the previous one was
        // disposed in onDestroyView and a disposed CompositeDisposable disposes anything added to
        // it later.
        disposable = CompositeDisposable()
        binding.listView.adapter = Adapter(
            view.context,
            viewLifecycleOwner,
            calendars,
            checkedCalendarIdSet,
            this::onCheckedChanged
        ).also {
            adapter = it
        }
        // The listener is attached only after adapter is assigned, because onScheduleEnabled calls
        // adapter.notifyDataSetChanged.
        headerBinding.scheduleSettingsSwitch.setOnCheckedChangeListener { _, isChecked ->
            onScheduleEnabled(isChecked)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.dispose()
    }

    private fun onScheduleEnabled(isChecked: Boolean) {
        save(isChecked)
        // The divider under the header is shown only while calendar rows can be present.
        binding.listView.setHeaderDividersEnabled(isChecked)
        if (isChecked) {
            useCase.displayCalendarList
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Each result replaces the whole list rather than merging into it.
                    calendars.clear()
                    calendars.addAll(it)
                    adapter.notifyDataSetChanged()
                    if (it.isEmpty()) {
                        // An empty list is only logged, and the screen then shows no rows.
                        Timber.w(Exception("Calendar list is empty!"))
                    }
                }, {
                    Timber.w(it)
                })
                .addTo(disposable)
        } else {
            calendars.clear()
            adapter.notifyDataSetChanged()
        }
    }

    private fun save(isChecked: Boolean) {
        // With no loaded value nothing is saved. An unchanged value is also skipped, so setting
        // the switch to the stored state sends no device write.
        val current = scheduleSettings.value ?: return
        if (current.enable == isChecked) return
        with(current.copy(enable = isChecked)) {
            // The new value is shown at once, before the device confirms it. The error path below
            // reverts it.
            scheduleSettings.value = this

            useCase.updateScheduleSetting(this)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    progress.show()
                }
                .doAfterTerminate {
                    progress.hide()
                }
                .subscribe(
                    { Timber.d("complete update") },
                    {
                        Timber.w(it)
                        Toast.makeText(
                            activity,
                            R.string.errorBleCommunication,
                            Toast.LENGTH_SHORT
                        ).show()
                        // Reloading puts back the stored setting, which undoes the early
                        // assignment above.
                        scheduleSettings.reload()
                    })
                .addTo(disposable)
        }
    }

    fun onCheckedChanged(pos: Int, isChecked: Boolean) {
        // Before the set is loaded, taps are ignored.
        val set = checkedCalendarIdSet.value ?: return
        val calendar = calendars[pos]
        // A write is sent only for a real change. For example, with set {1, 3}, checking id 3
        // returns here, while unchecking id 3 sends {1}.
        if (set.contains(calendar.id) == isChecked) return
        (if (isChecked) {
            set + calendar.id
        } else {
            set - calendar.id
        }).let {
            // The local set is not changed here, so rows redraw only when the use case publishes a
            // new set. If the write fails, no revert happens.
            useCase.updateCheckedCalendarIdSet(it)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    progress.show()
                }
                .doAfterTerminate {
                    progress.hide()
                }
                .subscribe(
                    { Timber.d("complete update") },
                    {
                        Timber.w(it)
                        Toast.makeText(
                            activity,
                            R.string.errorBleCommunication,
                            Toast.LENGTH_SHORT
                        ).show()
                    })
                .addTo(disposable)
        }
    }

    /**
     * Draws one checkbox row per calendar from the checked-id set and reports user toggles by
     * position. That position indexes the same list that the fragment reads in onCheckedChanged.
     */
    private class Adapter(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        private val source: List<Calendar>,
        private val checkedCalendarIds: LiveData<Set<Int>>,
        private val onItemCheckedChanged: (position: Int, isChecked: Boolean) -> Unit
    ) : BaseAdapter() {
        private val inflater = LayoutInflater.from(context)

        init {
            // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
            checkedCalendarIds.observe(lifecycleOwner) {
                notifyDataSetChanged()
            }
        }

        /**
         * Until a value arrives, every row is drawn unchecked.
         */
        private fun getCheckedIds() = checkedCalendarIds.value ?: emptySet()

        override fun getCount(): Int = source.size
        override fun getItem(position: Int): Calendar = source[position]
        override fun getItemId(position: Int): Long = source[position].id.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A recycled row reuses its existing binding. Only a new row is inflated.
            val binding = convertView?.let { DataBindingUtil.getBinding<ScheduleSettingsListItemBinding>(it) }
                ?: ScheduleSettingsListItemBinding.inflate(inflater, parent, false)
            val calendar = getItem(position)
            val checked = getCheckedIds().contains(calendar.id)
            binding.check.isChecked = checked
            binding.check.text = calendar.displayName
            // The state the row was drawn with is captured in checked. A click that leaves the box
            // in that state is not reported.
            binding.check.setOnClickListener {
                with(binding.check.isChecked) {
                    if (this == checked) return@setOnClickListener
                    onItemCheckedChanged(position, this)
                }
            }
            return binding.root
        }
    }
}
