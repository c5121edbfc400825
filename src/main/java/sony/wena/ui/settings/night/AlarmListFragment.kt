/*
 * Lists the alarms of the device behind thirdDeviceUseCase and opens AlarmDetailFragment to add or
 * edit one. The alarm LiveData drives the whole view: each emission rebuilds the recycler adapter
 * over the new list and re-checks the add button. Adding and tapping both replace R.id.container
 * with a detail fragment and push a back-stack entry, so back returns here. The binding receives
 * this fragment as vc, so the layout can reach its public handlers.
 */
package sony.wena.ui.settings.night

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import io.reactivex.disposables.CompositeDisposable

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.AlarmListFragmentBinding

import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress
import sony.wena.views.widget.WenaAlarmLabelRecyclerViewAdapter

class AlarmListFragment : Fragment() {

    private lateinit var binding: AlarmListFragmentBinding

    private val disposable = CompositeDisposable()

    private val useCase = DeviceManagementUseCase().thirdDeviceUseCase

    /**
     * Taken once when the fragment is built and shared by the observer and onAddClick, so both see
     * the same current list.
     */
    private val alarmSettingsListLiveData = useCase.alarmSettingsListLiveData

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = AlarmListFragmentBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            vc = this@AlarmListFragment
        }

        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitle(R.string.alarmSettingsTitle)

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed; each emission
        // builds a new adapter over the new list instead of updating the old one.
        alarmSettingsListLiveData.observe(viewLifecycleOwner, { settings ->
            // Adding is disabled once nine alarms exist
            binding.addButton.isEnabled = settings.alarmList.size < 9
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.adapter = WenaAlarmLabelRecyclerViewAdapter(requireNotNull(context), settings.alarmList) { itemIndex ->
                onItemTapped(itemIndex)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    fun onAddClick() {
        // Does nothing while the LiveData holds no value; the new alarm's index is the current
        // count, so with 3 alarms the detail screen opens for index 3 with false.
        alarmSettingsListLiveData.value?.apply {
            parentFragmentManager.beginTransaction()
                    .replace(R.id.container, AlarmDetailFragment.instance(alarmList.size, false))
                    .addToBackStack(AlarmDetailFragment::class.qualifiedName)
                    .commit()
        }
    }

    /**
     * Receives the tapped position from the adapter callback and passes true, where onAddClick
     * passes false.
     */
    internal fun onItemTapped(index: Int) {
        parentFragmentManager.beginTransaction()
                .replace(R.id.container, AlarmDetailFragment.instance(index, true))
                .addToBackStack(AlarmDetailFragment::class.qualifiedName)
                .commit()
    }
}
