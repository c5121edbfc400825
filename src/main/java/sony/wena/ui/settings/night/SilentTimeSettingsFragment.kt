/*
 * Shows and edits the watch's silent-time window. The layout binds to three LiveData fields
 * (toggle, start, end) through the fragment itself. Each emission of the device's stored settings
 * goes through refresh, which copies them into those fields. Flipping the toggle or picking a time
 * calls writeSettings, which sends all three values to the use case. On error it restores the
 * fields from the stored settings, and every write subscription is held in one CompositeDisposable
 * that is disposed in onDestroy.
 */
package sony.wena.ui.settings.night

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.SilentTimeSettingsFragmentBinding
import sony.wena.models.entity.calendar.HourAndMinute
import sony.wena.models.entity.device.v3.night.IgnoreNotifications
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.ThirdDeviceUseCase
import sony.wena.util.extension.progress
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress
import sony.wena.views.customtimepicker.CustomTimePickerDialog
import timber.log.Timber

class SilentTimeSettingsFragment : Fragment() {
    private val useCase: ThirdDeviceUseCase = DeviceManagementUseCase().thirdDeviceUseCase
    private val silentTimeSettings by lazy { useCase.silentTimeSettingsLiveData }

    /**
     * These defaults (disabled, 22:00 to 08:00) are shown only until the first stored settings
     * arrive and refresh overwrites them.
     */
    val silentTimeEnabled = MutableLiveData(false)
    val silentTimeStart = MutableLiveData(HourAndMinute(22, 0))
    val silentTimeEnd = MutableLiveData(HourAndMinute(8, 0))

    private val disposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SilentTimeSettingsFragmentBinding.inflate(inflater, container, false).run {
            lifecycleOwner = viewLifecycleOwner
            vc = this@SilentTimeSettingsFragment
            root.setupProgress()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.silentTimeSettingsTitle)

        // Every new stored value overwrites the editable fields, including a value that comes back
        // after a successful write.
        silentTimeSettings.observe(viewLifecycleOwner, Observer { refresh() })
        // refresh also sets this field, and that fires this observer. Because the new value then
        // equals the stored enable flag, the check below skips the write, so a device update does
        // not loop back into another write.
        silentTimeEnabled.observe(viewLifecycleOwner, Observer {
            // Only write when the toggle differs from the stored device setting
            if (it != silentTimeSettings.value?.enable) {
                Timber.d("onSilentTimeEnabledClick ${silentTimeEnabled.value} ${silentTimeStart.value} ${silentTimeEnd.value}")
                writeSettings()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposing cancels any write still in flight; a CompositeDisposable that has been
        // disposed immediately disposes anything added to it later.
        disposable.dispose()
    }

    fun onSilentTimeStartClick() {
        // While silent time is off, the time rows ignore taps.
        if (silentTimeEnabled.value == false) {
            return
        }

        // The picker opens at the current start time. Confirming writes the whole setting, so the
        // unchanged end time is sent again too.
        showTimePickerDialog(silentTimeStart.value!!) { _, hour, minute ->
            silentTimeStart.value = HourAndMinute(hour, minute)

            writeSettings()
        }
    }

    fun onSilentTimeEndClick() {
        if (silentTimeEnabled.value == false) {
            return
        }

        showTimePickerDialog(silentTimeEnd.value!!) { _, hour, minute ->
            silentTimeEnd.value = HourAndMinute(hour, minute)

            writeSettings()
        }
    }

    private fun writeSettings() {
        // This is a snapshot of all three fields at the moment of the call; the !! operators rely
        // on the fields being created with non-null values.
        IgnoreNotifications(
            silentTimeEnabled.value!!,
            silentTimeStart.value!!,
            silentTimeEnd.value!!
        )
            .let(useCase::updateSilentTimeSettings)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The progress indicator shows while the write runs; doAfterTerminate hides it
                // after either success or error.
                progress.show()
            }
            .doAfterTerminate {
                progress.hide()
            }
            .subscribe(
                { Timber.d("Success") },
                {
                    Toast.makeText(context, R.string.error_message, Toast.LENGTH_SHORT).show()

                    // This rolls the fields back to the last stored settings, undoing the user's
                    // change. If nothing has been stored yet, the fields keep the rejected values.
                    refresh()
                }
            )
            .addTo(disposable)
    }

    private fun refresh() {
        // Nothing changes until the device settings have loaded at least once.
        val settings = silentTimeSettings.value ?: return

        Timber.d("refresh to $settings")

        silentTimeEnabled.value = settings.enable
        silentTimeStart.value = settings.start
        silentTimeEnd.value = settings.end
    }

    private fun showTimePickerDialog(hourAndMinute: HourAndMinute, listener: TimePickerDialog.OnTimeSetListener) {
        val dialog = CustomTimePickerDialog(
            context,
            listener,
            hourAndMinute.hourOfDay,
            hourAndMinute.minute,
            true
        )

        // The validator accepts every time, so any hour and minute can be picked, even a start
        // equal to the end.
        dialog.setTimePickerValidator { true }

        dialog.show()
    }
}
