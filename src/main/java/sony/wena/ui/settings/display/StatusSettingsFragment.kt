/*
 * Lets the user reorder status items in a drag list and send the new order to the device. The
 * saved order arrives through the display settings LiveData and is copied into editingStatusList.
 * The recycler view shares that list and edits it in place as items are dragged. The reset button
 * is visible only while the buffer differs from the saved order. OK writes a copy of the display
 * settings with the buffer as the new order, and Cancel restores the saved order.
 */
package sony.wena.ui.settings.display

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.StatusSettingsBinding
import okhttp3.internal.toImmutableList
import sony.wena.models.entity.device.v3.displaysetting.StatusSettings
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.ThirdDeviceUseCase
import sony.wena.util.extension.visibleOrInvisible
import sony.wena.util.extension.mapNotNull
import sony.wena.util.extension.progress
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress
import timber.log.Timber

/**
 * ステータス設定
 */
class StatusSettingsFragment : Fragment() {

    private lateinit var binding: StatusSettingsBinding
    private val deviceManager = DeviceManagementUseCase()
    private val deviceUseCase: ThirdDeviceUseCase
        get() = deviceManager.thirdDeviceUseCase

    /**
     * Property initializers run in declaration order, so deviceManager must stay declared above
     * this line.
     */
    private val displaySettings = deviceUseCase.displaySettingsLiveData
    private val statusSettings = displaySettings.mapNotNull { it.statusSettings }
    /**
     * The recycler view adapter holds this same list instance from init, so it is always changed
     * in place and never reassigned.
     */
    private val editingStatusList = mutableListOf<StatusSettings.Status>()

    /**
     * Disposed in onDestroy, which also drops a pending update subscription.
     */
    private val disposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StatusSettingsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vc = this
        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitle(R.string.statusSettingsTitle)

        // Every emission replaces the buffer, so any unsaved drag edits are discarded.
        statusSettings.observe(viewLifecycleOwner) {
            setEditingStatusList(it.order)
        }

        // LiveData delivers only once the view lifecycle is started, so the first fill comes after
        // this init, when the adapter already exists.
        binding.recyclerView.init(editingStatusList) { getString(it.textResourceId) }
        binding.recyclerView.onMovedPosition = { from, to ->
            editingStatusList.add(to, editingStatusList.removeAt(from))
        }
        // Visibility is refreshed only on release, not on each intermediate move.
        binding.recyclerView.onReleased = {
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
            setEditingStatusList(statusSettings.value!!.order)
        }
    }

    /**
     * ステータスの表示順が変更されたかどうか
     */
    private fun isOrderChanged(): Boolean {
        // List equality compares the elements pairwise, so the same statuses in a different order
        // count as changed.
        return editingStatusList != statusSettings.value!!.order
    }

    /**
     *　ステータスの表示順の編集バッファーを更新する
     */
    private fun setEditingStatusList(newList: List<StatusSettings.Status>) {
        // Snapshot taken before the buffer is cleared below, so the diff still sees the old
        // contents.
        val oldList = editingStatusList.toImmutableList()

        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return oldList.size
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Identity is used for both checks, so a repositioned status is a move rather than
                // a change.
                return oldList[oldItemPosition] === newList[newItemPosition]
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] === newList[newItemPosition]
            }
        })
        editingStatusList.clear()
        editingStatusList.addAll(newList)
        // Dispatched after the buffer is refilled, so the adapter reads the new contents when it
        // rebinds.
        result.dispatchUpdatesTo(binding.recyclerView.adapter!!)

        binding.resetButton.visibility = isOrderChanged().visibleOrInvisible
    }

    private fun saveChange() {
        // Only the order is replaced, and it is taken from a snapshot so that later drags cannot
        // alter the data being sent.
        val update = displaySettings.value!!.copy(
            statusSettings = statusSettings.value!!.copy(order = editingStatusList.toImmutableList())
        )
        // The progress indicator is shown on subscribe and hidden after either success or error,
        // and a toast reports the outcome.
        deviceUseCase.updateDisplaySetting(update)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progress.show() }
            .doAfterTerminate { progress.hide() }
            .subscribe({
                Timber.d("complete update")
                Toast.makeText(activity, R.string.generalComplete, Toast.LENGTH_SHORT).show()
            }, {
                Timber.w(it)
                Toast.makeText(activity, R.string.errorBleCommunication, Toast.LENGTH_SHORT).show()
            })
            .addTo(disposable)
    }
}
