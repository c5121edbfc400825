/*
 * Edits the selected device's automatic power-off: an enabled flag with start and end times, and
 * also opens the alarm and silent-time screens. Three MutableLiveData fields hold the editable
 * state for the layout. refresh copies the device's nightSettings into them whenever it changes.
 * User edits call writeSettings, which sends an AutoPowerOff built from all three fields. A start
 * equal to the end is never sent: the time listeners skip the write and the picker validator warns
 * and restores device values. A failed write shows a toast and refreshes back to the device state.
 */
package sony.wena.ui.settings.night

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.NightSettingsFragmentBinding

import sony.wena.models.entity.calendar.HourAndMinute
import sony.wena.models.entity.device.v3.AutoPowerOff
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.util.extension.progress
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress
import sony.wena.views.customtimepicker.CustomTimePickerDialog

import timber.log.Timber

class NightSettingsFragment : Fragment() {

    /**
     * Lazy, so selectedDeviceUseCase is read on first use in onViewCreated rather than at
     * construction; the !! throws if no device is selected then.
     */
    private val nightSettings by lazy {
        deviceManager.selectedDeviceUseCase!!.nightSettingsLiveData
    }

    private val disposable = CompositeDisposable()

    /**
     * These defaults, 22:00 to 08:00 and disabled, show only until refresh copies the device
     * values in.
     */
    val autoPowerOffEnabled = MutableLiveData(false)
    val autoPowerOffStart = MutableLiveData(HourAndMinute(22, 0))
    val autoPowerOffEnd = MutableLiveData(HourAndMinute(8, 0))

    private val deviceManager = DeviceManagementUseCase()

    private fun isStartTimeAndEndTimeSame(): Boolean {
        return autoPowerOffStart.value == autoPowerOffEnd.value
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val binding = NightSettingsFragmentBinding.inflate(inflater, container, false).apply {
            this.lifecycleOwner = viewLifecycleOwner
            this.vc = this@NightSettingsFragment
        }
        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.night_setting)

        // Every emission overwrites the three fields, including edits that have not been written
        // yet.
        nightSettings.observe(viewLifecycleOwner, {
            refresh()
        })

        // Writes only when the flag differs from the device's stored value, so refresh's own
        // assignment does not trigger a write; if the device holds true and the user switches off,
        // false != true and the new state is sent.
        autoPowerOffEnabled.observe(viewLifecycleOwner, {
            if (it != nightSettings.value?.enable) {
                Timber.d("onAutoPowerOffEnabledClick ${autoPowerOffEnabled.value} ${autoPowerOffStart.value} ${autoPowerOffEnd.value}")
                writeSettings()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    fun onAutoPowerOffStartClick() {
        // The check is == false, so a null value still lets the picker open.
        if (autoPowerOffEnabled.value == false) return
        showTimePickerDialog(autoPowerOffStart.value!!, {
            _: TimePicker?, hourOfDay: Int, minute: Int ->
            autoPowerOffStart.value = HourAndMinute(hourOfDay, minute)
            // The chosen time stays in the field but is not sent when it matches the other end,
            // for example start 08:00 with end 08:00.
            if (isStartTimeAndEndTimeSame()) return@showTimePickerDialog
            writeSettings()
        })
    }

    fun onAutoPowerOffEndClick() {
        if (autoPowerOffEnabled.value == false) return
        showTimePickerDialog(autoPowerOffEnd.value!!, {
            _: TimePicker?, hourOfDay: Int, minute: Int ->
            autoPowerOffEnd.value = HourAndMinute(hourOfDay, minute)
            if (isStartTimeAndEndTimeSame()) return@showTimePickerDialog
            writeSettings()
        })
    }

    fun onAlarmClick() {
        parentFragmentManager.beginTransaction()
                .replace(R.id.container, AlarmListFragment())
                .addToBackStack(AlarmListFragment::class.qualifiedName).commit()
    }

    fun onSilentTimeSettingsClick() {
        parentFragmentManager.beginTransaction()
                .replace(R.id.container, SilentTimeSettingsFragment())
                .addToBackStack(SilentTimeSettingsFragment::class.qualifiedName).commit()
    }

    private fun writeSettings() {
        val settings = AutoPowerOff(
                autoPowerOffEnabled.value!!,
                autoPowerOffStart.value!!,
                autoPowerOffEnd.value!!
        )

        // This local value is added to the field disposable below, so onDestroy cancels a pending
        // write; the progress indicator covers the request.
        val disposable = deviceManager.selectedDeviceUseCase!!.updateNightSettings(settings)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { this@NightSettingsFragment.progress.show() }
                .doAfterTerminate { this@NightSettingsFragment.progress.hide() }
                .subscribe({
                    Timber.d("Success")
                }, {
                    Toast.makeText(context, R.string.error_message, Toast.LENGTH_SHORT).show()
                    // Puts the fields back to the device's last known values after the failed
                    // write.
                    refresh()
                })
        disposable.addTo(this.disposable)
    }

    private fun refresh() {
        // The !! throws if nightSettings has not yet received a value.
        nightSettings.value!!.let {
            Timber.d("refresh to $it")

            autoPowerOffEnabled.value = it.enable
            autoPowerOffStart.value = it.start
            autoPowerOffEnd.value = it.end
        }
    }

    private fun showTimePickerDialog(hourAndMinute: HourAndMinute, listener: TimePickerDialog.OnTimeSetListener) {
        CustomTimePickerDialog(
                context, listener, hourAndMinute.hourOfDay, hourAndMinute.minute, true
        ).apply {
            // Checks the current fields: when start equals end it warns, restores the device
            // values and returns false; otherwise it returns true.
            setTimePickerValidator {
                if (isStartTimeAndEndTimeSame()) {
                    // Timepickerの校正
                    Toast.makeText(activity, R.string.power_save_mode_validation_error_warning, Toast.LENGTH_SHORT).show()
                    refresh()
                    return@setTimePickerValidator false
                }
                return@setTimePickerValidator true
            }
        }.show()
    }
}
