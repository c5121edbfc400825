/*
 * Lets the user choose which icon shows in the left, center and right home slots and which display
 * design is used. It reads the current DisplaySettings from the device use case and writes changes
 * back. Each slot's spinner position and drawable come from one reloadable settings stream, and
 * the data-bound layout reaches them through vc. Position observers send each selection to
 * saveIcon or to the design branch, which skip values equal to the stored ones, and then to
 * saveChange, the only place that sends an update to the device. Failures on either path set
 * reload and show a toast.
 */
package sony.wena.ui.settings.display

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.HomeSettingBinding

import kotlin.Unit

import sony.wena.controller.fragments.ProgressHUDFragment
import sony.wena.models.entity.device.v3.displaysetting.DisplaySettings
import sony.wena.models.entity.device.v3.displaysetting.HomeSettings
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.ThirdDeviceUseCase
import sony.wena.util.extension.mapNotNull
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.toReloadable

import timber.log.Timber

/**
 * ホーム設定画面
 */

class HomeSettingFragment : ProgressHUDFragment() {
    private lateinit var binding: HomeSettingBinding
    private val disposable: CompositeDisposable = CompositeDisposable()
    private val deviceManager = DeviceManagementUseCase()
    /**
     * A getter, so each access reads thirdDeviceUseCase from deviceManager again instead of
     * caching it.
     */
    private val useCase: ThirdDeviceUseCase get() = deviceManager.thirdDeviceUseCase

    /**
     * Trigger handed to every toReloadable stream below; both failure paths set it to Unit.
     */
    private val reload = MutableLiveData<Unit>()
    private val displaySettingLiveData = useCase.displaySettingsLiveData.toReloadable(reload)

    /**
     * Building these drawables calls requireContext, so they must only be observed while the
     * fragment is attached.
     */
    val leftIcon = displaySettingLiveData.mapNotNull { settings ->
        val icon = settings.homeSettings.getIcon(HomeSettings.IconPosition.LEFT)
        icon.getIconDrawable(
            requireContext(),
            settings.design
        )
    }
    val centerIcon = displaySettingLiveData.mapNotNull { settings ->
        val icon = settings.homeSettings.getIcon(HomeSettings.IconPosition.CENTER)
        icon.getIconDrawable(
            requireContext(),
            settings.design
        )
    }
    val rightIcon = displaySettingLiveData.mapNotNull { settings ->
        val icon = settings.homeSettings.getIcon(HomeSettings.IconPosition.RIGHT)
        icon.getIconDrawable(
            requireContext(),
            settings.design
        )
    }
    val homeSettingLiveData = displaySettingLiveData.mapNotNull { it.homeSettings }

    /**
     * Evaluated once at construction for the current wenaDevice; the spinner labels and the
     * index-to-icon lookups in the observers both depend on this same order.
     */
    private val iconList = HomeSettings.valuesForDisplay(useCase.wenaDevice)
    /**
     * Maps the stored left icon to its index in iconList; for example, if iconList is [A, B, C]
     * and LEFT holds C, the position is 2.
     */
    val leftSpinnerPosition = homeSettingLiveData.mapNotNull {
        iconList.indexOf(
            it.getIcon(HomeSettings.IconPosition.LEFT)
        )
    }.toReloadable(reload)
    val centerSpinnerPosition = homeSettingLiveData.mapNotNull {
        iconList.indexOf(
            it.getIcon(HomeSettings.IconPosition.CENTER)
        )
    }.toReloadable(reload)
    val rightSpinnerPosition = homeSettingLiveData.mapNotNull {
        iconList.indexOf(
            it.getIcon(HomeSettings.IconPosition.RIGHT)
        )
    }.toReloadable(reload)

    /**
     * All Design values in declaration order, so indexes here match the design spinner labels
     * built in onViewCreated.
     */
    private val designList = DisplaySettings.Design.values().asList()
    val designSpinnerPosition = displaySettingLiveData.mapNotNull {
        designList.indexOf(it.design)
    }.toReloadable(reload)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = HomeSettingBinding.inflate(inflater, container, false)
        // Binding to the view lifecycle stops the layout's LiveData updates when the view is
        // destroyed, even though the fragment may live on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vc = this
        // Kept so that onViewCreated can fill the spinners through it.
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitle(R.string.homeSettingsTitle)

        val iconDisplayList = iconList.map { requireContext().getString(it.textResourceId) }
        binding.leftIconSelectSpinner.setDefaultAdapterFromList(iconDisplayList)
        // Fires whenever the position emits, including when it is derived from freshly loaded
        // settings; saveIcon then finds the same icon already in LEFT and returns without sending
        // anything.
        leftSpinnerPosition.observe(viewLifecycleOwner) { index ->
            saveIcon(HomeSettings.IconPosition.LEFT, iconList[index])
        }

        binding.centerIconSelectSpinner.setDefaultAdapterFromList(iconDisplayList)
        centerSpinnerPosition.observe(viewLifecycleOwner) { index ->
            saveIcon(HomeSettings.IconPosition.CENTER, iconList[index])
        }

        binding.rightIconSelectSpinner.setDefaultAdapterFromList(iconDisplayList)
        rightSpinnerPosition.observe(viewLifecycleOwner) { index ->
            saveIcon(HomeSettings.IconPosition.RIGHT, iconList[index])
        }

        binding.designSelectSpinner.setDefaultAdapterFromList(designList.map { it.getLabel(requireContext()) })
        designSpinnerPosition.observe(viewLifecycleOwner) { index ->
            val current = displaySettingLiveData.value ?: return@observe
            val selected = designList[index]
            if (current.design == selected) {
                return@observe
            }

            // Design changes bypass saveIcon and go straight to saveChange with a copy of the
            // whole DisplaySettings.
            saveChange(current.copy(design = selected))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed in onDestroy rather than with the view, so an update in flight survives a view
        // recreation; once disposed, the composite disposes anything added to it later.
        disposable.dispose()
    }

    private fun saveIcon(updatePosition: HomeSettings.IconPosition, updateIcon: HomeSettings.Icons) {
        val current = homeSettingLiveData.value ?: return
        val currentIcon = current.getIcon(updatePosition)
        if (currentIcon == updateIcon) {
            return
        }
        // setIcon returns the new HomeSettings; any exception it throws is reported with a fixed
        // duplicate-icon message and triggers reload.
        kotlin.runCatching {
            current.setIcon(updatePosition, updateIcon)
        }.onSuccess { result ->
            if (updateIcon == HomeSettings.Icons.OBDANEX1) {
                val message = getString(
                    R.string.homeSettingsObdanexConfirmationDialogMessage,
                    getString(R.string.homeSettingsObdanexTriggerHome1)
                )
                AlertDialog.Builder(requireContext())
                    .setMessage(message)
                    .setPositiveButton(R.string.generalOk) { _, _ ->
                    }
                    .show()
            }

            saveChange(result)
        }.onFailure { error ->
            reload.value = Unit
            Timber.w(error)
            Toast.makeText(
                activity,
                "同じアイコンを2箇所以上に設定できません",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Wraps the new home settings into a copy of the current DisplaySettings, so both save paths
     * end in the same overload.
     */
    private fun saveChange(homeSettings: HomeSettings) {
        val current = displaySettingLiveData.value ?: return
        val updated = current.copy(homeSettings = homeSettings)
        saveChange(updated)
    }

    private fun saveChange(displaySettings: DisplaySettings) {
        val current = displaySettingLiveData.value ?: return
        // Equal settings send nothing, which also stops the observers' echoes of loaded values
        // from reaching the device.
        if (current == displaySettings) {
            return
        }

        // observeOn puts results on the main thread, where the HUD, reload and toast touch the UI;
        // doAfterTerminate closes the HUD after either success or error.
        useCase.updateDisplaySetting(displaySettings)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgressHUDView() }
            .doAfterTerminate { closeProgressHUDView() }
            .subscribe(
                {
                    Timber.d("complete update")
                },
                { error ->
                    reload.value = Unit
                    Timber.w(error)
                    Toast.makeText(
                        activity,
                        R.string.errorBleCommunication,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            )
            .addTo(disposable)
    }
}
