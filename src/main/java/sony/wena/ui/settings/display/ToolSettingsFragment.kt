/*
 * Shows the device's tool order as a draggable list and lets the user save or revert it. The
 * device's display settings arrive as LiveData, and each new order is copied into editingToolList.
 * The recycler view is bound to that same list and reorders it in place while the user drags. OK
 * writes the edited order back through the device use case, and Cancel restores the last order
 * received from the device.
 */
package sony.wena.ui.settings.display

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.ToolSettingsBinding
import okhttp3.internal.toImmutableList
import sony.wena.models.entity.device.v3.displaysetting.DisplaySettings
import sony.wena.models.entity.device.v3.displaysetting.ToolSettings
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.ThirdDeviceUseCase
import sony.wena.util.extension.progress
import sony.wena.util.extension.mapNotNull
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress
import sony.wena.util.extension.visibleOrInvisible
import timber.log.Timber

class ToolSettingsFragment : Fragment() {
    private lateinit var binding: ToolSettingsBinding

    private val deviceManager = DeviceManagementUseCase()

    private val deviceUseCase: ThirdDeviceUseCase
        get() = deviceManager.thirdDeviceUseCase

    private val displaySettings: LiveData<DisplaySettings> = deviceUseCase.displaySettingsLiveData
    private val toolSettings: LiveData<ToolSettings> = displaySettings.mapNotNull { it.toolSettings }

    /**
     * The recycler view holds this exact list instance, so it is only ever cleared and refilled,
     * never replaced.
     */
    private val editingToolList: MutableList<ToolSettings.Tools> = mutableListOf()
    private val disposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ToolSettingsBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            vc = this@ToolSettingsFragment
            binding = this
        }.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitle(R.string.toolSettingsTitle)

        toolSettings.observe(viewLifecycleOwner) {
            setEditingToolList(it.order)
        }

        binding.recyclerView.init(editingToolList) { getString(it.textResourceId)  }
        // Moves one element. For example, [A,B,C] with from=0 and to=2: removeAt gives A and
        // leaves [B,C], then add(2, A) gives [B,C,A].
        binding.recyclerView.onMovedPosition = { from, to ->
            editingToolList.add(to, editingToolList.removeAt(from))
        }
        binding.recyclerView.onReleased = {
            // Runs once the drag is released, so the reset button is shown only when the final
            // order differs from the device's order.
            binding.resetButton.visibility = isOrderChanged().visibleOrInvisible
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    fun onOkClick() {
        saveChange()
    }

    fun onCancelClick() {
        if (isOrderChanged()) {
            // Skips the refresh when nothing was reordered.
            setEditingToolList(toolSettings.value!!.order)
        }
    }

    private fun isOrderChanged(): Boolean {
        // Uses List equality, which compares elements pairwise in order. It assumes toolSettings
        // already holds a value.
        return editingToolList != toolSettings.value!!.order
    }

    private fun setEditingToolList(list: List<ToolSettings.Tools>) {
        // Takes a snapshot before clearing, so the diff still has the old order to compare
        // against.
        val beforeList = editingToolList.toImmutableList()
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = beforeList.size
            override fun getNewListSize(): Int = list.size
            // Items match only by reference identity, so a reordered element is reported as a move
            // rather than a change.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return beforeList[oldItemPosition] === list[newItemPosition]
            }
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return beforeList[oldItemPosition] === list[newItemPosition]
            }
        })
        editingToolList.clear()
        editingToolList.addAll(list)
        // Dispatched after the shared list is refilled, so the adapter reads the new contents when
        // it rebinds.
        diffResult.dispatchUpdatesTo(binding.recyclerView.adapter!!)
        binding.resetButton.visibility = isOrderChanged().visibleOrInvisible
    }

    private fun saveChange() {
        // Copies the current settings and replaces only the tool order. The snapshot keeps the
        // saved list from following later drags.
        val newSetting = displaySettings.value!!.copy(toolSettings = toolSettings.value!!.copy(order = editingToolList.toImmutableList()))

        // The progress indicator appears on subscribe and hides after either success or error.
        // Both callbacks run on the main thread, so the toasts are safe to show.
        deviceUseCase.updateDisplaySetting(newSetting)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                progress.show()
            }.doAfterTerminate {
                progress.hide()
            }.subscribe({
                Timber.d("complete update")
                Toast.makeText(activity, R.string.generalComplete, Toast.LENGTH_SHORT).show()
            }, {
                Timber.w(it)
                Toast.makeText(activity, R.string.errorBleCommunication, Toast.LENGTH_SHORT).show()
            }).addTo(disposable)
    }

}
