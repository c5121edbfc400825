/*
 * First setup page: picks the band's font size and display orientation. The spinners are bound
 * two-way to the selections; a selection that differs from the band's settings is written to the
 * band at once. Next opens the notification page.
 */
package sony.wena.ui.tutorial.setup

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.TutorialDisplaySettingsFragmentBinding
import sony.wena.models.entity.device.v3.displaysetting.DisplayFontSize
import sony.wena.models.entity.device.v3.displaysetting.DisplayOrientation
import sony.wena.models.entity.device.v3.displaysetting.DisplaySettings
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.util.ReloadableLiveData
import sony.wena.util.extension.map
import sony.wena.util.extension.progress
import sony.wena.util.extension.setupProgress
import sony.wena.util.extension.toReloadable
import timber.log.Timber

class TutorialDisplaySettingsFragment : Fragment() {
    private lateinit var binding: TutorialDisplaySettingsFragmentBinding
    /**
     * The band's display settings are read through this use case, and each changed selection is
     * written back through it.
     */
    private val useCase = DeviceManagementUseCase().thirdDeviceUseCase
    /**
     * Holds every pending write. It is disposed in onDestroy rather than with the view, so a write
     * may still finish while the view is being rebuilt.
     */
    private val disposable = CompositeDisposable()
    /** One instance, kept active by the selections, so that its value holds the band's settings. */
    private val displaySettings = useCase.displaySettingsLiveData

    /**
     * A spinner position is taken as the enum ordinal. The lists from valuesAsStrings must
     * therefore keep the order of values(), or position 2 would name a different font size than
     * DisplayFontSize.values()[2].
     */
    val fontSizeSelection: ReloadableLiveData<Int> =
        displaySettings.map { it.fontSize.ordinal }.toReloadable()
    val displayOrientationSelection: ReloadableLiveData<Int> =
        displaySettings.map { it.orientation.ordinal }.toReloadable()

    val image: Drawable?
        get() = ContextCompat.getDrawable(requireContext(), R.drawable.wena3_home)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TutorialDisplaySettingsFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vc = this
        binding.fontSizeSelectSpinner.setDefaultAdapterFromList(DisplayFontSize.valuesAsStrings(inflater.context))
        binding.orientationSelectSpinner.setDefaultAdapterFromList(DisplayOrientation.valuesAsStrings(inflater.context))
        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is saved before the band's settings have a value. A selection that only echoes
        // the band's value is skipped. For example, with the band at font size ordinal 1, picking
        // position 2 saves a copy with values()[2], and the update that follows maps back to 2
        // without another write.
        fontSizeSelection.observe(viewLifecycleOwner) { position ->
            val current = displaySettings.value ?: return@observe
            val fontSize = DisplayFontSize.values()[position]
            if (current.fontSize != fontSize) saveChange(current.copy(fontSize = fontSize))
        }
        displayOrientationSelection.observe(viewLifecycleOwner) { position ->
            val current = displaySettings.value ?: return@observe
            val orientation = DisplayOrientation.values()[position]
            if (current.orientation != orientation) saveChange(current.copy(orientation = orientation))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    /**
     * The write runs on the IO scheduler and reports on the main thread. Progress is shown from
     * subscription until the write ends, whether it succeeds or fails.
     */
    private fun saveChange(displaySettings: DisplaySettings) {
        useCase.updateDisplaySetting(displaySettings)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progress.show() }
            .doAfterTerminate { progress.hide() }
            .subscribe({ Timber.d("complete update") }, {
                // After a failed write, both selections are reloaded so that the spinners no
                // longer keep the choice that was not saved.
                Timber.w(it)
                fontSizeSelection.reload()
                displayOrientationSelection.reload()
            })
            .addTo(disposable)
    }

    /**
     * The page is added to the back stack, so Back returns from the notification page to this one.
     */
    fun onNextClick() {
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, TutorialNotificationSettingsFragment())
            .addToBackStack(TutorialNotificationSettingsFragment::class.simpleName)
            .commit()
    }
}
