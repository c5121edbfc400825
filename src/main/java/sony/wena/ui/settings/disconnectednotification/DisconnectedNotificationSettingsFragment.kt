/*
 * Shows and edits the disconnected-notification settings: an on/off switch and a duration picked
 * from a fixed list. The settings stream from the third device use case becomes reloadable live
 * data, from which `enabled` and `durationSelection` are derived and handed to the layout through
 * `vc`. When either derived value no longer matches the current settings, a copy with that one
 * field changed is written back. A failed write shows a toast and reloads the settings, so the
 * controls return to the stored values.
 */
package sony.wena.ui.settings.disconnectednotification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.DisconnectedNotificationSettingsFragmentBinding
import sony.wena.models.entity.device.v3.DisconnectedSettings
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.ThirdDeviceUseCase
import sony.wena.util.ReloadableLiveData
import sony.wena.util.extension.progress
import sony.wena.util.extension.mapNotNull
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress
import sony.wena.util.extension.toReloadable
import timber.log.Timber
import java.util.concurrent.TimeUnit

class DisconnectedNotificationSettingsFragment : Fragment() {
    private val deviceManager = DeviceManagementUseCase()
    private val useCase: ThirdDeviceUseCase get() = deviceManager.thirdDeviceUseCase

    private lateinit var binding: DisconnectedNotificationSettingsFragmentBinding
    private lateinit var disposable: CompositeDisposable

    /**
     * Property initializers run in declaration order, so `deviceManager` must stay above this line
     * for `useCase` to resolve.
     */
    private val disconnectedSettings = useCase.disconnectedSettingsLiveData.toReloadable()

    val enabled: ReloadableLiveData<Boolean> = disconnectedSettings.mapNotNull { it.enable }.toReloadable()

    private val durationList = DisconnectedSettings.durationList
    /**
     * Maps the stored duration to its position in `durationList`, which is the index the duration
     * control works with.
     */
    val durationSelection: ReloadableLiveData<Int> = disconnectedSettings.mapNotNull {
        durationList.indexOf(it.duration)
    }.toReloadable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        disposable = CompositeDisposable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DisconnectedNotificationSettingsFragmentBinding.inflate(
            inflater,
            container,
            false
        ).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.vc = this
        }

        return binding.root.setupProgress()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.disconnectedSettingsTitle)

        enabled.observe(viewLifecycleOwner) {
            // Until settings have loaded there is nothing to copy, so the change is dropped.
            val currentSettings = disconnectedSettings.value ?: return@observe
            // Skipping equal values keeps settings that were just read from being written straight
            // back.
            if (currentSettings.enable != it) {
                writeSettings(currentSettings.copy(enable = it))
            }
        }

        binding.duration.setDefaultAdapterFromList(durationList.map {
            // Values under 60 are labelled in seconds; others in whole minutes, so 120 shows as 2
            // and 90 truncates to 1.
            if (it < 60) {
                getString(R.string.disconnectedSettingsDurationUnitSeconds, it)
            } else {
                getString(
                    R.string.disconnectedSettingsDurationUnitMinutes,
                    TimeUnit.SECONDS.toMinutes(it.toLong())
                )
            }
        })

        durationSelection.observe(viewLifecycleOwner) {
            val selectedDuration = durationList[it]
            val currentSettings = disconnectedSettings.value ?: return@observe
            if (currentSettings.duration != selectedDuration){
                writeSettings(currentSettings.copy(duration = selectedDuration))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops any pending write and its callbacks once the fragment is gone.
        disposable.dispose()
    }

    private fun writeSettings(settings: DisconnectedSettings){
        deviceManager.thirdDeviceUseCase.updateDisconnectedSettings(settings)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progress.show() }
            .doAfterTerminate { progress.hide() }
            .subscribe({
                Timber.d("Success")
            },{
                Timber.w(it)
                Toast.makeText(context, R.string.error_message, Toast.LENGTH_SHORT).show()
                // Reloading re-emits the stored settings, which resets `enabled` and
                // `durationSelection` to match them.
                disconnectedSettings.reload()
            })
            .addTo(disposable)
    }
}
