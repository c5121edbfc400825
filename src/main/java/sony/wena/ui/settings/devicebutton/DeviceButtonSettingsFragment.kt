/*
 * Shows the selected device's long-press and double-click button operations as two spinners, and
 * sends each changed choice to the device through the use case. Values from the use case's
 * LiveData are copied into a local MutableLiveData, which the layout can read through the vc
 * binding variable. A spinner pick is compared with the local value, saved as a copied settings
 * object on an IO thread with a progress indicator, and followed by an informational dialog when
 * OBDANEX_TRIGGER is chosen. On a failed save, the last observed value is put back into the local
 * LiveData.
 */
package sony.wena.ui.settings.devicebutton

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.DeviceButtonSettingsBinding
import sony.wena.models.entity.device.v3.devicebutton.DeviceButtonSettings
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.DeviceUseCase
import sony.wena.util.extension.progress
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress
import timber.log.Timber

class DeviceButtonSettingsFragment : Fragment() {

    private lateinit var binding: DeviceButtonSettingsBinding
    private val disposable = CompositeDisposable()

    /**
     * Resolved when the fragment is constructed, and the `!!` throws if no device is selected at
     * that moment.
     */
    private val useCase: DeviceUseCase = DeviceManagementUseCase().selectedDeviceUseCase!!
    /**
     * Holds the latest value delivered by deviceButtonSettingsLiveData, so saveChange's error path
     * can re-emit it.
     */
    private lateinit var deviceButtonSettingsBefore: DeviceButtonSettings
    private val deviceButtonSettingsLiveDataOrigin: LiveData<DeviceButtonSettings> = useCase.deviceButtonSettingsLiveData
    /**
     * Starts as a default DeviceButtonSettings() until the origin emits; until then, selections
     * compare against these defaults.
     */
    val deviceButtonSettingsLiveData = MutableLiveData(DeviceButtonSettings())
    /**
     * Spinner positions index straight into this list, so both spinners must be filled from it in
     * this same order.
     */
    val operationListForDisplay: List<DeviceButtonSettings.Operation> = DeviceButtonSettings.valuesForDisplay(useCase.wenaDevice)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DeviceButtonSettingsBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            vc = this@DeviceButtonSettingsFragment
        }
        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitle(R.string.deviceButtonSettingsTitle)
        // The inner observe call runs on every origin emission. Because LiveData hands its current
        // value to a new observer, deviceButtonSettingsBefore is set right after each copy.
        deviceButtonSettingsLiveDataOrigin.observe(viewLifecycleOwner) { newValue ->
            deviceButtonSettingsLiveData.value = newValue
            deviceButtonSettingsLiveData.observe(viewLifecycleOwner) {
                deviceButtonSettingsBefore = it
            }
        }

        // Labels are mapped one-to-one from operationListForDisplay, so position 2 in either
        // spinner means operationListForDisplay[2].
        binding.longPressSpinner.setDefaultAdapterFromList(operationListForDisplay.map { requireContext().getString(it.textResourceId) })
        binding.longPressSpinner.setOnItemSelectedListener(this::onLongPressSelected)
        binding.doubleClickSpinner.setDefaultAdapterFromList(operationListForDisplay.map { requireContext().getString(it.textResourceId) })
        binding.doubleClickSpinner.setOnItemSelectedListener(this::onDoubleClickSelected)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending saves are cancelled only when the fragment itself is destroyed, not when its
        // view is.
        disposable.dispose()
    }

    internal fun onLongPressSelected(position: Int) {
        // Nothing happens while no settings value exists. The inequality check skips a save when
        // the spinner reports the operation already stored, for example on its first selection
        // callback.
        val oldValue = deviceButtonSettingsLiveData.value ?: return
        val newValue = operationListForDisplay[position]
        if (oldValue.longPress != newValue) {
            // The save starts before the dialog is shown; the dialog only informs, and its OK
            // button just dismisses it.
            saveChange(oldValue.copy(longPress = newValue))
            // リィーバートリガーが設定された場合にはアラートダイアログを挟む
            if (newValue == DeviceButtonSettings.Operation.OBDANEX_TRIGGER) {
                val message = getString(
                    R.string.deviceButtonSettingsObdanexDialogMessage,
                    getString(R.string.deviceButtonSettingsObdanexTriggerLongClick)
                )
                AlertDialog.Builder(requireContext()).setMessage(message)
                    .setPositiveButton(R.string.generalOk) { _, _ ->
                        // do nothing
                    }.show()
            }
        }
    }

    internal fun onDoubleClickSelected(position: Int) {
        // Mirrors onLongPressSelected, but changes only the doubleClick field and uses the
        // double-click wording in the dialog.
        val oldValue = deviceButtonSettingsLiveData.value ?: return
        val newValue = operationListForDisplay[position]
        if (oldValue.doubleClick != newValue) {
            saveChange(oldValue.copy(doubleClick = newValue))
            // リィーバートリガーが設定された場合にはアラートダイアログを挟む
            if (newValue == DeviceButtonSettings.Operation.OBDANEX_TRIGGER) {
                val message = getString(
                    R.string.deviceButtonSettingsObdanexDialogMessage,
                    getString(R.string.deviceButtonSettingsObdanexTriggerDoubleClick)
                )
                AlertDialog.Builder(requireContext()).setMessage(message)
                    .setPositiveButton(R.string.generalOk) { _, _ ->
                        // do nothing
                    }.show()
            }
        }
    }

    /**
     * The update runs on Schedulers.io() and results arrive on the main thread. Progress is shown
     * on subscribe and hidden after either success or error.
     */
    private fun saveChange(deviceButtonSettingsAfter: DeviceButtonSettings) {
        useCase.updateDeviceButtonSettings(deviceButtonSettingsAfter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progress.show() }
            .doAfterTerminate { progress.hide() }
            .subscribe({
                Timber.d("complete update")
            }, { e ->
                Timber.w(e)
                Toast.makeText(activity, R.string.errorBleCommunication, Toast.LENGTH_SHORT).show()
                // Re-emitting the earlier value lets observers of the local LiveData return to it
                // after a failure.
                deviceButtonSettingsLiveData.value = deviceButtonSettingsBefore
            }).addTo(disposable)
    }
}
