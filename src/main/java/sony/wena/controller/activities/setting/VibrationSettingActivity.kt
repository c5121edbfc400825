/*
 * Shows the device's vibration strength and smart-vibration switch through a data-bound layout and
 * writes changes back to the device. The use case's settings LiveData feeds two derived values
 * that the layout reads and sets. Observers send a copied settings object only when a value
 * differs from the current settings. A failed write fires the shared reload trigger to restore the
 * controls. Write subscriptions live in a CompositeDisposable that is created in onCreate and
 * disposed in onDestroy.
 */
package sony.wena.controller.activities.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.ActivityVibrationSettingBinding
import sony.wena.models.entity.device.v3.vibration.VibrationSettings
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.util.ReloadableLiveData
import sony.wena.util.extension.map
import sony.wena.util.extension.mapNotNull
import sony.wena.util.extension.progress
import sony.wena.util.extension.setupProgress
import sony.wena.util.extension.toReloadable
import sony.wena.util.viewutils.ActionBarTitleSetter
import timber.log.Timber

class VibrationSettingActivity : AppCompatActivity() {
    private lateinit var disposable: CompositeDisposable
    /**
     * Shared by all three reloadable values below; saveChange fires it after a failed write.
     */
    private val reload = ReloadableLiveData.Trigger()
    private val vibrationSettings =
        getUseCase().vibrationSettingsLiveData
            .toReloadable(reload)

    /**
     * Index into strengthList, which follows the same order as the spinner set up in onCreate; the
     * layout reaches this value through vc.
     */
    val vibrationStrengthSelection =
        vibrationSettings
            .mapNotNull { strengthList.indexOf(it.strength) }
            .toReloadable(reload)

    /**
     * Reads false while no settings are loaded; the observer ignores it then, because current is
     * still null.
     */
    val smartVibrationEnabled =
        vibrationSettings
            .map { it?.smartVibrationEnabled ?: false }
            .toReloadable(reload)

    private fun getUseCase() = DeviceManagementUseCase().thirdDeviceUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityVibrationSettingBinding.inflate(LayoutInflater.from(this)).apply {
            lifecycleOwner = this@VibrationSettingActivity
            vc = this@VibrationSettingActivity
        }
        val contentView = binding.root.setupProgress()
        setContentView(contentView)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        ActionBarTitleSetter.setToolBarBackColor(this, this.theme, findViewById<Toolbar>(R.id.toolbar))
        setTitle(R.string.vibrationSettingsTitle)
        disposable = CompositeDisposable()
        // Labels follow values() order, as strengthList does, so a spinner position doubles as an
        // enum index: position 1 is the second Strength constant.
        binding.vibStrength.setDefaultAdapterFromList(
            VibrationSettings.Strength.values().map { it.getLabel(this) }
        )

        vibrationStrengthSelection.observe(this) { index ->
            val current = vibrationSettings.value
            if (current == null) return@observe
            val newStrength = VibrationSettings.Strength.values()[index]
            // Skips the echo of the loaded settings, so loading or reloading never writes back;
            // with the stored strength at index 2, an incoming index 2 saves nothing.
            if (current.strength != newStrength) {
                saveChange(current.copy(strength = newStrength))
            }
        }

        smartVibrationEnabled.observe(this) { newValue ->
            val current = vibrationSettings.value
            if (current == null) return@observe
            if (current.smartVibrationEnabled != newValue) {
                saveChange(current.copy(smartVibrationEnabled = newValue))
            }
        }

        // onSupportNavigateUp sends Up through this same callback, so Back and Up both just finish
        // the screen.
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

    private fun saveChange(vibrationSettings: VibrationSettings) {
        // Progress shows on subscribe and hides after either outcome. On error, the reload trigger
        // puts the controls back to the loaded settings, so they stop showing the value that was
        // not saved.
        getUseCase().updateVibrationSettings(vibrationSettings)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progress.show() }
            .doAfterTerminate { progress.hide() }
            .subscribeBy(onError = {
                reload.reload()
                Timber.w(it)
                Toast.makeText(this, R.string.errorBleCommunication, Toast.LENGTH_SHORT).show()
            }, onComplete = {
                Timber.d("success")
            }).addTo(disposable)
    }

    companion object {
        val strengthList = VibrationSettings.Strength.values().asList()
    }
}
