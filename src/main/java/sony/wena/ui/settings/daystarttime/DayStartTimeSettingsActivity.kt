/*
 * Lets the user choose the hour, 0 to 23, at which the day starts. The hour comes from the
 * third-device use case as live data, wrapped in a reloadable copy that the layout reads through
 * startTime. Picking a new hour in a number picker dialog sets the local value at once and then
 * writes it to the device while a progress indicator shows. If the write fails, the live data is
 * reloaded to drop the unsaved value and an error toast is shown.
 */
package sony.wena.ui.settings.daystarttime

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.DayStartTimeSettingsActivityBinding
import sony.wena.models.entity.settings.DayStartTime
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.ThirdDeviceUseCase
import sony.wena.util.ReloadableLiveData
import sony.wena.util.extension.progress
import sony.wena.util.extension.mapNotNull
import sony.wena.util.extension.setupProgress
import sony.wena.util.extension.toReloadable
import sony.wena.util.viewutils.ActionBarTitleSetter
import sony.wena.views.customnumberpicker.IntNumberPickerDialog
import sony.wena.views.customnumberpicker.RowValue
import timber.log.Timber

class DayStartTimeSettingsActivity : AppCompatActivity() {
    private lateinit var disposable: CompositeDisposable
    /**
     * Each access builds a new DeviceManagementUseCase. It is first used by the field initializer
     * below, so it runs before onCreate.
     */
    private val useCase: ThirdDeviceUseCase
        get() {
            val deviceManager = DeviceManagementUseCase()
            return deviceManager.thirdDeviceUseCase
        }
    private val dayStartTimeLiveData: ReloadableLiveData<DayStartTime> = useCase.dayStartTimeLiveData.toReloadable()
    /**
     * For example, hour 7 gives "7:00" and hour 23 gives "23:00"; there is no zero padding.
     */
    val startTime: LiveData<String> = dayStartTimeLiveData.mapNotNull {
        String.format("%d:00", it.hour)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DayStartTimeSettingsActivityBinding.inflate(LayoutInflater.from(this)).let {
            it.lifecycleOwner = this
            it.vc = this
            setContentView(it.root.setupProgress())
        }
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        ActionBarTitleSetter.setToolBarBackColor(this, theme, findViewById<Toolbar>(R.id.toolbar))
        setTitle(R.string.dayStartTimeSettingsTitle)
        disposable = CompositeDisposable()

        // Back simply finishes, and onSupportNavigateUp sends the up arrow through the same
        // dispatcher, so both leave the screen the same way.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    fun onStartTimeClicked() {
        val title = getString(R.string.start_time)
        // A click before any value has loaded does nothing.
        val dayStartTime = dayStartTimeLiveData.value ?: return
        IntNumberPickerDialog().apply {
            intValue = dayStartTime.hour
            // The dialog opens on the current hour and offers 0 to 23. The chosen hour comes back
            // through onStartTimeSelected.
            setRowValues(title, "", RowValue(0, 23), ::onStartTimeSelected)
        }.let {
            it.show(supportFragmentManager, getString(R.string.min))
        }
    }

    private fun onStartTimeSelected(hour: Int) {
        // Picking the hour already shown writes nothing.
        if (dayStartTimeLiveData.value?.hour != hour) {
            // The label updates before the write finishes, so a failed write must undo this value.
            dayStartTimeLiveData.value = DayStartTime(hour)
            writeSettings(DayStartTime(hour))
        }
    }

    private fun writeSettings(dayStartTime: DayStartTime) {
        useCase.updateDayStartTime(dayStartTime)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { this.progress.show() }
                .doAfterTerminate { this.progress.hide() }
                .subscribe({
                    Timber.d("Success")
                }, { throwable ->
                    dayStartTimeLiveData.reload()
                    Timber.w(throwable)
                    Toast.makeText(this, R.string.error_message, Toast.LENGTH_SHORT).show()
                })
                .addTo(disposable)
    }
}
